/*
 * Sets the pager's touching flag on finger down and clears it on finger up, which pauses
 * auto-scroll. Returning false lets the ViewPager still handle the event for swiping.
 */
package com.brabelio.exam.view;

import android.view.MotionEvent;
import android.view.View;

class ZhifubaoPayTouchListener implements View.OnTouchListener {
	final ZhifubaoQrPayHelpViewPager pager;

	ZhifubaoPayTouchListener(ZhifubaoQrPayHelpViewPager viewPager) {
		this.pager = viewPager;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pager.touching = true;
			break;
		case MotionEvent.ACTION_UP:
			pager.touching = false;
			break;
		}
		return false;
	}
}
