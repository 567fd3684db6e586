/*
 * Draws a square gauge: a grey 260-degree track, a gradient progress arc over it, a value text
 * with a unit after it, and a description below. onMeasure squares the view and fills arcRect,
 * which onDraw needs for every arc and text position. onDraw draws sweepProgress degrees, which
 * SweepAnimation raises from 0 to sweepAngle over animDuration milliseconds. Setting the value,
 * description or unit text restarts that animation. A new sweepAngle shows only on the next run.
 */
package com.brabelio.exam.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Toast;

import com.brabelio.exam.R;

public class CircleBar extends View {
	private float strokeWidth;
	/**
	 * Target sweep in degrees at which the animation ends; sweepProgress is the sweep currently
	 * drawn.
	 */
	private float sweepAngle;
    private float sweepProgress;
    private int valueColor;
    private int valueTextSize;
    private String valueText;
    /**
     * Right and bottom coordinate of arcRect, computed in onMeasure.
     */
    private float arcSize;
    private Paint progressPaint;
    private Paint bgPaint;
    private Paint valuePaint;
	/**
	 * Bounds of the arc, set in onMeasure; onDraw centres all texts on it.
	 */
	private RectF arcRect = new RectF();
	private Paint descPaint;
	private int descTextSize;
	private String descText;
	private int descOffset;
	private Paint unitPaint;
	private String unitText;
	private float strokeInset;
	private int accentColor;
	private int animDuration;
	SweepAnimation sweepAnimation;
	
	public CircleBar(Context context) {
        super(context);
        init(null, 0);
    }

    public CircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CircleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
    	// Sizes are converted from dp once with dpToPx, so they follow screen density.
    	strokeWidth = dpToPx(getContext(), 10);
    	strokeInset = dpToPx(getContext(), 2);
    	valueTextSize = dpToPx(getContext(), 40);
    	descTextSize = dpToPx(getContext(), 20);
    	descOffset = dpToPx(getContext(), 20);
    	valueColor = Color.parseColor("#ff615d");
    	accentColor = getResources().getColor(R.color.blue);
    	
    	unitText = "%";
        animDuration = 1000;
        
    	progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(Color.parseColor("#ff605a"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth );
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.parseColor("#eaeff5"));
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        
        valuePaint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.HINTING_ON | Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(valueColor);
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        valuePaint.setTextAlign(Paint.Align.LEFT);
        valuePaint.setTextSize(valueTextSize);

        descPaint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.HINTING_ON | Paint.ANTI_ALIAS_FLAG);
        descPaint.setColor(getResources().getColor(R.color.black_text));
        descPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        descPaint.setTextSize(descTextSize);
        descPaint.setTextAlign(Paint.Align.LEFT);
        
        unitPaint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.HINTING_ON | Paint.ANTI_ALIAS_FLAG);
        unitPaint.setColor(getResources().getColor(R.color.black_text));
        unitPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        unitPaint.setTextSize(dpToPx(getContext(), 12));

        unitPaint.setTextAlign(Paint.Align.LEFT);

        valueText = "0";
        descText = "本次考试";
        // Default target sweep of 30 degrees, out of the 260-degree track.
        sweepAngle = 30;

        sweepAnimation = new SweepAnimation();
        sweepAnimation.setDuration(animDuration);
    }

    @SuppressLint("DrawAllocation")
	@Override
    protected void onDraw(Canvas canvas) {
    	// The gradient runs diagonally from (3,3) to the opposite corner minus 3, with CLAMP
    	// extending the end colours; it is rebuilt on every frame from the current measured size.
    	int[] gradientColors = {0xffff605a, 0xffff615d, 0xffffb495, 0xffffbc90};
    	
		//配置环形渐变
		int viewWidth = getMeasuredWidth();
		int viewHeight = getMeasuredHeight();
		int size = gradientColors.length;
		int[] colors = new int[size];
		System.arraycopy(gradientColors, 0, colors, 0, size);
		Shader shader = new LinearGradient(3, 3, viewWidth - 3, viewHeight - 3, colors, null, Shader.TileMode.CLAMP);
		progressPaint.setShader(shader);
		
    	// Canvas angles run clockwise from 3 o'clock, so a start of -220 equals 140 degrees (lower
    	// left) and a 260-degree sweep ends at 40 degrees (lower right), leaving a 100-degree gap
    	// at the bottom.
    	canvas.drawArc(arcRect, -220, 260, false, bgPaint);
    	canvas.drawArc(arcRect, -220, sweepProgress, false, progressPaint);

        // The second getTextBounds call overwrites rect, so rect.height() below is the
        // description's height, and it places the baseline of all three texts.
        Rect rect = new Rect();
        String text = valueText;
        valuePaint.getTextBounds(text, 0, text.length(), rect);
        descPaint.getTextBounds(descText, 0, descText.length(), rect);
        // The value's baseline sits half the description height below the centre, raised by 10dp;
        // the description sits descOffset below that same point.
        canvas.drawText( "" + text, arcRect.centerX() - valuePaint.measureText(text) / 2, arcRect.centerY() + rect.height() / 2 - dpToPx(getContext(), 10), valuePaint);
        canvas.drawText(descText, arcRect.centerX() - descPaint.measureText(descText) / 2, arcRect.centerY() + rect.height() / 2 + descOffset, descPaint);
        // The unit starts past the value's right edge by half the unit's own width, on the value's
        // baseline.
        canvas.drawText(unitText, arcRect.centerX() + valuePaint.measureText(text) / 2 + unitPaint.measureText(unitText) / 2 , arcRect.centerY() + rect.height() / 2 - dpToPx(getContext(), 10), unitPaint);
           
    }
    
    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	// Taking the smaller of the two default sizes makes the view square.
    	int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);

        // Stroke width plus inset is kept free on the left and top, and arcSize takes the same
        // amount off the far side; e.g. at density 2, stroke 20 and inset 4 with min 400 give
        // arcRect (24,24,376,376), so the thick stroke stays inside the view.
        arcSize = min - strokeWidth - strokeInset;
        arcRect.set(strokeWidth + strokeInset, strokeWidth + strokeInset , arcSize , arcSize);
	}
    
	/**
	 * Shows the current value as a short Toast whenever the framework sets the pressed state.
	 */
	@Override
    public void setPressed(boolean pressed) {
        Toast.makeText(getContext(), this.valueText, Toast.LENGTH_SHORT).show();
    }

    public void playAnimation(){
    	startAnimation(sweepAnimation);
    }
    
	/**
	 * Each text setter restarts the sweep from zero so that the new value animates in.
	 */
	public void setText(String text) {
		this.valueText = text;
		
        startAnimation(sweepAnimation);
	}
	
	public void setDesText(String text){
		this.descText = text;
		
		startAnimation(sweepAnimation);
	}

	public void setUnitext(String uinttext) {
		this.unitText = uinttext;
		
		startAnimation(sweepAnimation);
	}

	public void setTextColor(int colorId) {
		this.valueColor = colorId;
		
		valuePaint.setColor(valueColor);
	}

	/**
	 * Takes effect on the next animation run, as nothing redraws here.
	 */
	public void setSweepAngle(float angle) {
		this.sweepAngle = angle;
	}
	
	public void setWheelColor(int color) {
		progressPaint.setColor(color);
	}

	public class SweepAnimation extends Animation {

        @Override
        protected void applyTransformation(float delta, Transformation t) {
            super.applyTransformation(delta, t);

            // delta is interpolated time from 0 to 1; e.g. sweepAngle 200 at delta 0.25 draws 50
            // degrees, and the last frame snaps to exactly sweepAngle.
            if (delta < 1.f){
                sweepProgress = sweepAngle * delta;
            } else {
                sweepProgress = sweepAngle;
            }
            // Schedules onDraw so it picks up the new sweepProgress.
            postInvalidate();
        }
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel; e.g. 10dp at density 2.75
        // gives 27.5 + 0.5 = 28px.
        return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
