/*
 * Bound to the thread that built the pager. It moves the ViewPager, with animation, to the slot
 * index sent as the message's what value.
 */
package com.brabelio.exam.view;

import android.os.Handler;
import android.os.Message;

class ZhifubaoPayHandler extends Handler {
	final ZhifubaoQrPayHelpViewPager pager;

	ZhifubaoPayHandler(ZhifubaoQrPayHelpViewPager viewPager) {
		this.pager = viewPager;
	}

	@Override
	public void handleMessage(Message msg) {
		pager.viewPager.setCurrentItem(msg.what, true);
	}
}
