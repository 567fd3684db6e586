package com.brabelio.exam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image cut to a circle, used for avatars.
 */
public class SampleCircleImageView extends ImageView {

	private final Path clipPath = new Path();

	public SampleCircleImageView(Context context) {
		super(context);
	}

	public SampleCircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SampleCircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		clipPath.reset();
		clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
