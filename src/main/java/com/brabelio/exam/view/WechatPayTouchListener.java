/*
 * Sets the pager's touching flag on finger down and clears it on finger up, which pauses
 * auto-scroll. Returning false leaves the event to the ViewPager so swiping still works.
 */
package com.brabelio.exam.view;

import android.view.MotionEvent;
import android.view.View;

class WechatPayTouchListener implements View.OnTouchListener {
	final WechatQrPayHelpViewPager pager;

	WechatPayTouchListener(WechatQrPayHelpViewPager viewPager) {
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
