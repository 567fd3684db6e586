package com.brabelio.exam.view;

import java.util.TimerTask;

class WechatPayAutoScrollTask extends TimerTask {
	final WechatQrPayHelpViewPager pager;

	WechatPayAutoScrollTask(WechatQrPayHelpViewPager viewPager) {
		this.pager = viewPager;
	}

	@Override
	public void run() {
		// No auto-scroll while a finger is down or when there is only one page.
		if (pager.touching || pager.viewPager == null || pager.pageViews == null || pager.pageViews.length <= 1) {
			// not do autoScroll
			return;
		}

		// Check if the user interacted with the ViewPager. If so, we
		// have to stop automatically scrolling for some time.
		if (pager.lastInteractionTime != 0) {
			// If the user did not stop touching for 3000 millis, we also go out here.
			if (System.currentTimeMillis() - pager.lastInteractionTime <= 3000) {
				return;
			}
			// Otherwise we reset that time a continue with scrolling below.
			pager.lastInteractionTime = 0;
		}

		// The padded count is used, so the scroll can land on the end copy and the page listener
		// wraps it.
		int amountOfPages = pager.pageViews.length;

		// Next page, wrapping around if necessary.
		int nextPage = (pager.viewPager.getCurrentItem() + 1) % amountOfPages;

		// Programmatically update the ViewPager (calls the listener if one is installed).
		pager.scrollHandler.sendEmptyMessage(nextPage);
	}
}
