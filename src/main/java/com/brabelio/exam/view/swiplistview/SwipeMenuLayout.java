package com.brabelio.exam.view.swiplistview;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A list row: the adapter's view with the menu laid out to its right. Swiping moves both to the
 * left by offset, which reveals the menu.
 */
class SwipeMenuLayout extends ViewGroup implements View.OnClickListener {

	private final SwipeMenuListView listView;
	private final SwipeMenu menu;
	private final LinearLayout menuView;
	private View contentView;
	private int position;
	private int offset = 0;

	SwipeMenuLayout(View contentView, SwipeMenu menu, SwipeMenuListView listView) {
		super(listView.getContext());
		this.listView = listView;
		this.menu = menu;
		menuView = new LinearLayout(getContext());
		menuView.setOrientation(LinearLayout.HORIZONTAL);
		List<SwipeMenuItem> items = menu.getMenuItems();
		for (int i = 0; i < items.size(); i++) {
			SwipeMenuItem item = items.get(i);
			TextView itemView = new TextView(getContext());
			itemView.setLayoutParams(new LinearLayout.LayoutParams(item.getWidth(),
					LinearLayout.LayoutParams.MATCH_PARENT));
			itemView.setGravity(Gravity.CENTER);
			itemView.setText(item.getTitle());
			itemView.setTextColor(Color.WHITE);
			if (item.getTitleSize() > 0) {
				itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
			}
			itemView.setBackgroundDrawable(item.getBackground());
			itemView.setTag(i);
			itemView.setOnClickListener(this);
			menuView.addView(itemView);
		}
		addView(menuView);
		setContentView(contentView);
	}

	View getContentView() {
		return contentView;
	}

	void setContentView(View view) {
		if (contentView == view) {
			return;
		}
		if (contentView != null) {
			removeView(contentView);
		}
		contentView = view;
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	SwipeMenu getMenu() {
		return menu;
	}

	int getPosition() {
		return position;
	}

	void setPosition(int position) {
		this.position = position;
	}

	boolean hasMenu() {
		return menu.getMenuItems().size() > 0;
	}

	int getMenuWidth() {
		return menuView.getMeasuredWidth();
	}

	int getOffset() {
		return offset;
	}

	void setOffset(int value) {
		offset = Math.max(0, Math.min(value, getMenuWidth()));
		requestLayout();
	}

	void openMenu() {
		setOffset(getMenuWidth());
	}

	void closeMenu() {
		setOffset(0);
	}

	@Override
	public void onClick(View v) {
		listView.onMenuItemClick(this, (Integer) v.getTag());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
		int height = contentView.getMeasuredHeight();
		menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = getMeasuredWidth();
		contentView.layout(-offset, 0, width - offset, contentView.getMeasuredHeight());
		menuView.layout(width - offset, 0, width - offset + menuView.getMeasuredWidth(),
				menuView.getMeasuredHeight());
	}
}
