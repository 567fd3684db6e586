package com.brabelio.exam.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the header row of the current section drawn at its top edge. The adapter
 * marks section rows through PinnedSection; the next section header pushes the pinned one up.
 */
public class PinnedSectionListView extends ListView {

	/**
	 * Implemented by adapters whose view types include section headers.
	 */
	public interface PinnedSection {
		boolean isItemViewTypePinned(int viewType);
	}

	/** 外部设置的滚动监听器 */
	OnScrollListener scrollListenerDelegate;

	private final DataSetObserver dataSetObserver = new PinnedSectionDataObserver(this);
	private ListAdapter observedAdapter;

	/** 固定在顶部的分组视图 */
	private View pinnedView;
	private int pinnedPosition = -1;
	private int pinnedOffset = 0;

	public PinnedSectionListView(Context context) {
		super(context);
		init();
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		super.setOnScrollListener(new PinnedSectionScrollListener(this));
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		scrollListenerDelegate = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (observedAdapter != null) {
			observedAdapter.unregisterDataSetObserver(dataSetObserver);
		}
		observedAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataSetObserver);
		}
		clearPinnedSection();
		super.setAdapter(adapter);
	}

	public static boolean isPinnedViewType(ListAdapter adapter, int viewType) {
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter instanceof PinnedSection
				&& ((PinnedSection) adapter).isItemViewTypePinned(viewType);
	}

	/**
	 * Returns the position of the section header at or above position, or -1 when there is none.
	 */
	int findSectionPosition(int position) {
		ListAdapter adapter = getAdapter();
		if (adapter == null || position >= adapter.getCount()) {
			return -1;
		}
		for (int i = position; i >= 0; i--) {
			if (isPinnedViewType(adapter, adapter.getItemViewType(i))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Pins the section header at sectionPosition and moves it up when the next header reaches it.
	 */
	void pinSection(int sectionPosition, int firstVisibleItem, int visibleItemCount) {
		ListAdapter adapter = getAdapter();
		if (pinnedView == null || pinnedPosition != sectionPosition) {
			View view = adapter.getView(sectionPosition, null, this);
			int widthSpec = MeasureSpec.makeMeasureSpec(
					getWidth() - getListPaddingLeft() - getListPaddingRight(), MeasureSpec.EXACTLY);
			int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			view.measure(widthSpec, heightSpec);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			pinnedView = view;
			pinnedPosition = sectionPosition;
		}
		pinnedOffset = 0;
		// 下一个分组头把当前固定的分组顶上去
		for (int i = 1; i < visibleItemCount; i++) {
			int position = firstVisibleItem + i;
			if (position > sectionPosition && position < adapter.getCount()
					&& isPinnedViewType(adapter, adapter.getItemViewType(position))) {
				View next = getChildAt(i);
				if (next != null) {
					int bottom = pinnedView.getHeight() + getPaddingTop();
					if (next.getTop() < bottom) {
						pinnedOffset = next.getTop() - bottom;
					}
				}
				break;
			}
		}
		invalidate();
	}

	void clearPinnedSection() {
		if (pinnedView != null) {
			pinnedView = null;
			pinnedPosition = -1;
			pinnedOffset = 0;
			invalidate();
		}
	}

	/**
	 * Rebuilds the pinned header from the adapter's current data.
	 */
	void refreshPinnedSection() {
		clearPinnedSection();
		ListAdapter adapter = getAdapter();
		int first = getFirstVisiblePosition();
		if (adapter == null || adapter.getCount() == 0 || getChildCount() == 0) {
			return;
		}
		int sectionPosition = findSectionPosition(first);
		if (sectionPosition > -1) {
			pinSection(sectionPosition, first, getLastVisiblePosition() - first + 1);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed && pinnedView != null) {
			post(new PinnedSectionRefreshTask(this));
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedView != null) {
			canvas.save();
			canvas.translate(getListPaddingLeft(), getListPaddingTop() + pinnedOffset);
			pinnedView.draw(canvas);
			canvas.restore();
		}
	}
}
