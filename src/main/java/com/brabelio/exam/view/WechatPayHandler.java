/*
 * Bound to the thread that built the pager. It moves the ViewPager, with animation, to the slot
 * index carried in the message's what field.
 */
package com.brabelio.exam.view;

import android.os.Handler;
import android.os.Message;

class WechatPayHandler extends Handler {
	final WechatQrPayHelpViewPager pager;

	WechatPayHandler(WechatQrPayHelpViewPager viewPager) {
		this.pager = viewPager;
	}

	@Override
	public void handleMessage(Message msg) {
		pager.viewPager.setCurrentItem(msg.what, true);
	}
}
