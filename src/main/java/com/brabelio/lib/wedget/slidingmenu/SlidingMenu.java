/*
 * Two full-size layers inside a FrameLayout: behindView holds the menu and aboveView holds the
 * activity's content. Opening the menu slides aboveView right by openOffset, clamped between 0 and
 * the menu width. onInterceptTouchEvent decides which gestures belong to the menu, onTouchEvent
 * moves the layer and snaps it open or shut on release, and dispatchDraw paints a shadow and
 * dimming at the moving edge. attachToActivity moves the decor view's first child into aboveView
 * and puts this view in its place; setMenu fills behindView.
 */
package com.brabelio.lib.wedget.slidingmenu;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：把页面内容放在上层，菜单放在下层；从左边缘向右拖动上层露出菜单，
 * 菜单打开时点击或向左拖动上层收起菜单。
 */
public class SlidingMenu extends FrameLayout {

	/** 菜单在左侧 */
	public static final int LEFT = 0;
	/** 只能从左边缘拖出菜单 */
	public static final int TOUCHMODE_MARGIN = 0;

	/** 按打开程度变换菜单画布 */
	public interface CanvasTransformer {
		void transformCanvas(Canvas canvas, float percentOpen);
	}

	private final FrameLayout behindView;
	private final FrameLayout aboveView;
	/**
	 * The width of content left in view when the menu is fully open. While closed, half of it is
	 * also the width of the edge strip where a drag can start.
	 */
	private int behindOffset;
	private int shadowWidth;
	private Drawable shadowDrawable;
	/**
	 * Scales the dimming of the menu: 0 turns dimming off, and larger values darken the menu more
	 * when it is barely open.
	 */
	private float fadeDegree;
	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	/** 上层向右移开的距离 */
	private int openOffset;
	/**
	 * Set on ACTION_DOWN in onInterceptTouchEvent when the touch falls where the menu may be
	 * moved, and cleared on release or cancel.
	 */
	private boolean dragging;
	/**
	 * lastX is the x of the previous event and drives step-by-step movement; downX is the
	 * gesture's start and tells a tap from a drag.
	 */
	private float lastX;
	private float downX;

	public SlidingMenu(Activity activity) {
		super(activity);
		this.behindView = new FrameLayout(activity);
		this.aboveView = new FrameLayout(activity);
		addView(this.behindView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(this.aboveView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setWillNotDraw(false);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setTouchModeAbove(int touchMode) {
		this.touchModeAbove = touchMode;
	}

	public void setShadowWidthRes(int resId) {
		this.shadowWidth = getResources().getDimensionPixelSize(resId);
	}

	public void setShadowDrawable(int resId) {
		this.shadowDrawable = getResources().getDrawable(resId);
	}

	public void setBehindOffsetRes(int resId) {
		this.behindOffset = getResources().getDimensionPixelSize(resId);
	}

	public void setFadeDegree(float degree) {
		this.fadeDegree = degree;
	}

	/**
	 * 把页面的内容移到上层，再把菜单整体放回页面
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		// The decor's first child holds the window's whole content, including any title bar, so
		// the menu slides the full window.
		View content = decor.getChildAt(0);
		decor.removeView(content);
		this.aboveView.addView(content);
		decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View menu) {
		// Any earlier menu is removed; only one menu view is kept.
		this.behindView.removeAllViews();
		this.behindView.addView(menu);
	}

	private int getMenuWidth() {
		// For example, width 1080 and behindOffset 200 give an 880 px menu. Before layout,
		// getWidth is 0, so the width is 0 and the layer cannot move.
		return Math.max(0, getWidth() - this.behindOffset);
	}

	private void setOpenOffset(int offset) {
		// The clamp keeps the layer from moving left of its resting place or past the menu width.
		// invalidate repaints the shadow and dimming for the new edge.
		this.openOffset = Math.max(0, Math.min(getMenuWidth(), offset));
		this.aboveView.setTranslationX(this.openOffset);
		invalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			this.lastX = ev.getX();
			this.downX = ev.getX();
			// 菜单关闭时只响应左边缘，打开时响应上层的任何位置
			if (this.openOffset > 0) {
				// While open, only touches on the part of the content layer still in view count,
				// meaning at or right of its left edge.
				this.dragging = ev.getX() >= this.openOffset;
			} else {
				// While closed in TOUCHMODE_MARGIN, only the left strip half of behindOffset wide
				// can start a drag, for example x < 100 when the offset is 200. Any other mode
				// lets every touch start one.
				this.dragging = this.touchModeAbove == TOUCHMODE_MARGIN ? ev.getX() < this.behindOffset / 2 : true;
			}
			// While open, the down event is taken at once, so touching the content closes the menu
			// and the content never sees the touch. While closed, the child sees the down event
			// first.
			return this.dragging && this.openOffset > 0;
		}
		// In the closed case a move is taken only after it has gone more than 10 px sideways.
		// lastX is not updated here, so the distance is measured from the down point, and short
		// taps still reach the content's views.
		return this.dragging && ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - this.lastX) > 10;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!this.dragging) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Moves by the x change since the previous event. setOpenOffset clamps the result, so
			// a drag past either end is not stored.
			setOpenOffset(this.openOffset + (int) (event.getX() - this.lastX));
			this.lastX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 点击时收起；拖动超过一半时打开，否则收起
			boolean tap = event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - this.downX) <= 10;
			// With an 880 px menu, a release at offset 500 (more than 440) opens fully and one at
			// 300 closes. A tap of 10 px or less closes even an open menu. CANCEL never counts as
			// a tap, so it snaps by position.
			setOpenOffset(!tap && this.openOffset > getMenuWidth() / 2 ? getMenuWidth() : 0);
			this.dragging = false;
			break;
		default:
			break;
		}
		// Consumes every event of the drag once it has been intercepted.
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children are drawn first, so the shadow and dimming land on top of them.
		super.dispatchDraw(canvas);
		if (this.openOffset <= 0) {
			return;
		}
		if (this.shadowDrawable != null && this.shadowWidth > 0) {
			// The shadow is a strip just left of the content layer's edge, drawn over the menu.
			this.shadowDrawable.setBounds(this.openOffset - this.shadowWidth, 0, this.openOffset, getHeight());
			this.shadowDrawable.draw(canvas);
		}
		// 菜单未完全打开时按 fadeDegree 变暗
		float percentOpen = getMenuWidth() == 0 ? 1f : this.openOffset / (float) getMenuWidth();
		int alpha = (int) (this.fadeDegree * 255 * (1 - percentOpen));
		if (alpha > 0) {
			canvas.save();
			// Clipping to the uncovered strip dims only the menu, never the content layer.
			canvas.clipRect(0, 0, this.openOffset, getHeight());
			canvas.drawColor(Color.argb(alpha, 0, 0, 0));
			canvas.restore();
		}
	}
}
