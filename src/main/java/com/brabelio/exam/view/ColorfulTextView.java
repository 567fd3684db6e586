package com.brabelio.exam.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Index badge: a TextView on a round background whose colour is picked by the row position, so
 * neighbouring rows get different colours.
 */
public class ColorfulTextView extends TextView {

	private static final int[] COLORS = { 0xff4fc1e9, 0xffa0d468, 0xffffce54, 0xffed5565,
			0xffac92ec, 0xff48cfad, 0xfffc6e51, 0xffec87c0 };

	public ColorfulTextView(Context context) {
		super(context);
	}

	public ColorfulTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColorfulTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 根据位置设置背景颜色
	 */
	public void setPosition(int position) {
		GradientDrawable background = new GradientDrawable();
		background.setShape(GradientDrawable.OVAL);
		background.setColor(COLORS[Math.abs(position) % COLORS.length]);
		setBackgroundDrawable(background);
	}
}
