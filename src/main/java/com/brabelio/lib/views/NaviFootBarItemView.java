/*
 * One bottom navigation button built in code: a 24dp icon above 12sp centred text, stacked in a
 * vertical LinearLayout with 4dp of padding above and below. The caller passes both icons and the
 * starting state. setItemSelected swaps the icon and the text colour, and it can be called again
 * whenever the selection moves.
 */
package com.brabelio.lib.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部导航栏的一个按钮：图标在上、文字在下，选中时换成选中图标和颜色。
 */
public class NaviFootBarItemView extends LinearLayout {

	/**
	 * Text colours for the unselected and selected states, parsed once and shared by all items.
	 */
	private static final int COLOR_NORMAL = Color.parseColor("#888888");
	private static final int COLOR_SELECTED = Color.parseColor("#2A8CE8");

	private final Drawable icon;
	private final Drawable selectedIcon;
	private final ImageView imageView;
	private final TextView textView;

	public NaviFootBarItemView(Context context, String text, Drawable icon, Drawable selectedIcon, boolean selected) {
		super(context);
		this.icon = icon;
		this.selectedIcon = selectedIcon;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		// Converts 4dp to pixels for this screen's density, for example 8 px at density 2.0.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		setPadding(0, padding, 0, padding);

		int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
		this.imageView = new ImageView(context);
		addView(this.imageView, new LayoutParams(iconSize, iconSize));

		this.textView = new TextView(context);
		this.textView.setText(text);
		this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		this.textView.setGravity(Gravity.CENTER);
		addView(this.textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		// Runs last because it uses imageView and textView, which exist only after the views above
		// are created.
		setItemSelected(selected);
	}

	public void setItemSelected(boolean selected) {
		// If the icon for the current state was passed as null, the image is left empty for that
		// state.
		this.imageView.setImageDrawable(selected ? this.selectedIcon : this.icon);
		this.textView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
	}
}
