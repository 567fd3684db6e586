package com.brabelio.exam.view.swiplistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One action of a swipe menu: a title on a background, with a fixed width in pixels.
 */
public class SwipeMenuItem {

	private Context context;
	private String title;
	private Drawable background;
	private int titleSize;
	private int width;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Drawable getBackground() {
		return background;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	/**
	 * 文字大小，单位sp
	 */
	public int getTitleSize() {
		return titleSize;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
