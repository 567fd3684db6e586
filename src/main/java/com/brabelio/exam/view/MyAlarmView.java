/*
 * Draws red rings that grow from the view's centre and fade, posting an AlarmRedrawTask after each
 * frame with the interval delay, which defaults to 0. Each ring is a pair of entries at the same
 * index in alphas and radii, stored as decimal strings and parsed every frame.
 */
package com.brabelio.exam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MyAlarmView extends View {
	private Paint paint;
	private int maxRadius = 220;
	private int interval;
	private boolean running = true;
	private List<String> alphas = new ArrayList<String>();
	private List<String> radii = new ArrayList<String>();
	
	public MyAlarmView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public MyAlarmView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}

	private void init() {
		this.paint = new Paint();
		this.paint.setColor(0xffff0000);
		
		this.alphas.add("128");
		this.radii.add("0");
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Sets the view's background to fully transparent on every frame.
		this.setBackgroundColor(Color.argb(0, 0, 0, 0));
		
		int a = 0;
		int r = 0;
		
		for (int i = 0; i < this.alphas.size(); i++){
			
			a = Integer.parseInt(this.alphas.get(i));
			r = Integer.parseInt(this.radii.get(i));
			
			this.paint.setAlpha(a);
			canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2, r, this.paint);
			
			// While running, each ring grows by 1px and loses 1 alpha per frame until its alpha
			// reaches 0 or its radius reaches maxRadius; starting from alpha 128 with the default
			// maximum of 220, a ring stops at radius 128, fully transparent.
			if(this.running){
				if (a > 0 && r < this.maxRadius) {
					--a;
					++r;
					this.alphas.set(i, a + "");
					this.radii.set(i, r + "");
				}
			}
		}
		
		if (this.running) {
			// A new ring starts when the newest one reaches a fifth of maxRadius (44 for 220), and
			// once a sixth ring appears the oldest is dropped, so at most five remain.
			if (Integer.parseInt(this.radii.get(this.radii.size() - 1)) == (this.maxRadius / 5)) {
				this.alphas.add("128");
				this.radii.add("0");
			}

			if (this.radii.size() == 6) {
				this.radii.remove(0);
				this.alphas.remove(0);
			}
		}
		
		// Posted even when running is false, so frames keep being scheduled with the rings frozen
		// in place.
		this.postDelayed(new AlarmRedrawTask(this), this.interval);
	}

	public void setMaxWidth(int i) {
		this.maxRadius = i;
	}
	
}
