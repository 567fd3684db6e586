/*
 * A ListView whose header is hidden by a negative top padding equal to its measured height. The
 * header is revealed as the user drags down while the top of the list is showing. Touch movement
 * drives four states (DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING), and changeState sets
 * the tip text, spinner and header padding for each one. Releasing past the header height enters
 * REFRESHING and calls the listener once; drags are then ignored until onRefreshComplete returns
 * the list to DONE. The scroll callback only records the first visible position, which decides
 * whether a pull may start.
 */
package com.brabelio.lib.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新列表：在列表顶部下拉头部，松开后调用 OnRefreshListener.onRefresh，
 * 数据加载完后由调用者调用 onRefreshComplete 收起头部。
 * 调用者另设 OnScrollListener 时，须把 onScroll / onScrollStateChanged 转发给本列表。
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	/** 下拉刷新回调 */
	public interface OnRefreshListener {
		void onRefresh();
	}

	/**
	 * Values of state, which only changeState assigns.
	 */
	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	/** 手指移动距离与头部露出距离之比 */
	private static final int RATIO = 3;

	private LinearLayout headView;
	private TextView tipsView;
	private TextView lastUpdatedView;
	private ProgressBar progressBar;
	/**
	 * Measured once in init. It is both the pull distance needed for RELEASE_TO_REFRESH and the
	 * amount of padding that hides the header.
	 */
	private int headHeight;

	private int state = DONE;
	/**
	 * Set by onScroll; 0 means the header row is the first visible row, the only position from
	 * which a pull starts.
	 */
	private int firstItemIndex;
	/**
	 * True from the touch that begins a pull until the finger lifts or the gesture is cancelled;
	 * startY is the y where that pull began.
	 */
	private boolean recording;
	private int startY;
	private OnRefreshListener refreshListener;

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		this.headView = new LinearLayout(context);
		this.headView.setOrientation(LinearLayout.HORIZONTAL);
		this.headView.setGravity(Gravity.CENTER);

		this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		this.progressBar.setVisibility(View.GONE);
		this.headView.addView(this.progressBar);

		LinearLayout textLayout = new LinearLayout(context);
		textLayout.setOrientation(LinearLayout.VERTICAL);
		textLayout.setGravity(Gravity.CENTER);
		textLayout.setPadding(padding, padding, padding, padding);
		this.tipsView = new TextView(context);
		this.tipsView.setText("下拉可以刷新");
		this.tipsView.setTextColor(Color.GRAY);
		textLayout.addView(this.tipsView);
		this.lastUpdatedView = new TextView(context);
		this.lastUpdatedView.setTextColor(Color.GRAY);
		this.lastUpdatedView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		this.lastUpdatedView.setVisibility(View.GONE);
		textLayout.addView(this.lastUpdatedView);
		this.headView.addView(textLayout);

		this.headView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		// An UNSPECIFIED measure lets the header report its natural height before it is attached,
		// so headHeight is known before the first pull.
		this.headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		this.headHeight = this.headView.getMeasuredHeight();
		this.headView.setPadding(0, -this.headHeight, 0, 0);
		// Added as not selectable, so the header never acts as a clickable list item.
		addHeaderView(this.headView, null, false);
		// The list registers itself as the scroll listener. Setting another listener replaces it,
		// and firstItemIndex then stops updating unless the calls are forwarded.
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstItemIndex = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (this.firstItemIndex == 0 && !this.recording) {
				this.recording = true;
				this.startY = (int) event.getY();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int tempY = (int) event.getY();
			// A drag that began while the list was scrolled down starts recording once the top is
			// reached, and measures from that point rather than from the first touch.
			if (!this.recording && this.firstItemIndex == 0) {
				this.recording = true;
				this.startY = tempY;
			}
			if (this.recording && this.state != REFRESHING) {
				// For example, with header height 60: a drag from y 100 to 340 gives pulled 80,
				// which is at least 60, so RELEASE_TO_REFRESH; a drag to 250 gives 50, so
				// PULL_TO_REFRESH.
				int pulled = (tempY - this.startY) / RATIO;
				if (pulled <= 0) {
					changeState(DONE);
				} else if (pulled >= this.headHeight) {
					changeState(RELEASE_TO_REFRESH);
				} else {
					changeState(PULL_TO_REFRESH);
				}
				if (pulled > 0) {
					// A padding of pulled minus height reveals exactly pulled pixels. At pulled 80
					// and height 60 the padding is +20, so the header stretches past its content.
					this.headView.setPadding(0, pulled - this.headHeight, 0, 0);
					// Keeps the header row at the top while its padding changes.
					setSelection(0);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only a release past the threshold starts a refresh. A release short of it snaps back
			// to DONE, and DONE or REFRESHING are left as they are.
			if (this.state == RELEASE_TO_REFRESH) {
				changeState(REFRESHING);
				if (this.refreshListener != null) {
					// Called from the touch event. The caller must later call onRefreshComplete,
					// or the header stays open and further pulls are ignored.
					this.refreshListener.onRefresh();
				}
			} else if (this.state == PULL_TO_REFRESH) {
				changeState(DONE);
			}
			this.recording = false;
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Sets state and makes the header match it. DONE also hides the header again, and REFRESHING
	 * pins it fully open with zero padding whatever the drag distance was.
	 */
	private void changeState(int newState) {
		this.state = newState;
		switch (newState) {
		case PULL_TO_REFRESH:
			this.progressBar.setVisibility(View.GONE);
			this.tipsView.setText("下拉可以刷新");
			break;
		case RELEASE_TO_REFRESH:
			this.progressBar.setVisibility(View.GONE);
			this.tipsView.setText("松开立即刷新");
			break;
		case REFRESHING:
			this.progressBar.setVisibility(View.VISIBLE);
			this.tipsView.setText("正在刷新...");
			this.headView.setPadding(0, 0, 0, 0);
			break;
		default:
			this.progressBar.setVisibility(View.GONE);
			this.tipsView.setText("下拉可以刷新");
			this.headView.setPadding(0, -this.headHeight, 0, 0);
			break;
		}
	}

	/**
	 * 刷新完成：收起头部并记下刷新时间
	 */
	public void onRefreshComplete() {
		// Uses the default locale and time zone at the moment of completion. After the first
		// refresh this line stays visible.
		this.lastUpdatedView.setText("最近更新:" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		this.lastUpdatedView.setVisibility(View.VISIBLE);
		changeState(DONE);
	}
}
