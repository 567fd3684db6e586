package com.brabelio.exam.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Lucky draw wheel of SECTORS coloured sectors under a fixed pointer at the top. toggle() spins it
 * a few turns and stops with the target sector under the pointer; the target comes from the draw.
 */
public class LuckyPanView extends View {

	private static final int SECTORS = 6;
	private static final int[] COLORS = { 0xffffc300, 0xfff17e01 };
	private static final long DURATION = 4000;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private final Path pointer = new Path();
	private float angle = 0;
	private int target = -1;
	private boolean running = false;
	private ValueAnimator animator;

	public LuckyPanView(Context context) {
		super(context);
	}

	public LuckyPanView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LuckyPanView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置抽奖结果所在的扇区
	 */
	public void setTarget(int target) {
		this.target = target;
	}

	/**
	 * True once a draw result has been set.
	 */
	public boolean isReady() {
		return target >= 0;
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * Starts a spin that ends on the target sector; while spinning, jumps to the end.
	 */
	public void toggle() {
		if (running) {
			animator.end();
			return;
		}
		float sweep = 360f / SECTORS;
		int sector = Math.max(0, target) % SECTORS;
		// 扇区中心转到顶部指针处
		float end = 270f - (sector * sweep + sweep / 2);
		float start = angle % 360;
		while (end < start) {
			end += 360;
		}
		end += 360 * 5;
		running = true;
		animator = ValueAnimator.ofFloat(start, end);
		animator.setDuration(DURATION);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				angle = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				running = false;
			}
		});
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		float left = (getWidth() - size) / 2;
		float top = (getHeight() - size) / 2;
		rect.set(left, top, left + size, top + size);
		float sweep = 360f / SECTORS;
		paint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < SECTORS; i++) {
			paint.setColor(COLORS[i % COLORS.length]);
			canvas.drawArc(rect, angle + i * sweep, sweep, true, paint);
		}
		// 顶部指针
		float cx = rect.centerX();
		pointer.reset();
		pointer.moveTo(cx - size / 20, top);
		pointer.lineTo(cx + size / 20, top);
		pointer.lineTo(cx, top + size / 8);
		pointer.close();
		paint.setColor(Color.RED);
		canvas.drawPath(pointer, paint);
	}
}
