package com.brabelio.exam.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager of the first-run guide with one background picture stretched across all its pages,
 * so the picture moves along with the pages.
 */
public class GuideViewPager extends ViewPager {

	private Bitmap background;
	private final Rect source = new Rect();
	private final Rect target = new Rect();

	public GuideViewPager(Context context) {
		super(context);
	}

	public GuideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置背景图片
	 */
	public void setBackGroud(Bitmap bitmap) {
		this.background = bitmap;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (background != null) {
			int pages = getAdapter() == null ? 1 : Math.max(1, getAdapter().getCount());
			source.set(0, 0, background.getWidth(), background.getHeight());
			target.set(0, 0, getWidth() * pages, getHeight());
			canvas.drawBitmap(background, source, target, null);
		}
		super.dispatchDraw(canvas);
	}
}
