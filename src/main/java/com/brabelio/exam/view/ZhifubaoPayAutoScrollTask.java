package com.brabelio.exam.view;

import java.util.TimerTask;

class ZhifubaoPayAutoScrollTask extends TimerTask {
	final ZhifubaoQrPayHelpViewPager pager;

	ZhifubaoPayAutoScrollTask(ZhifubaoQrPayHelpViewPager viewPager) {
		this.pager = viewPager;
	}

	@Override
	public void run() {
		// Skipped while the user is touching or when there is a single page.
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

		// Counts the padding pages, so the scroll can reach the end copy.
		int amountOfPages = pager.pageViews.length;

		// Next page, wrapping around if necessary.
		int nextPage = (pager.viewPager.getCurrentItem() + 1) % amountOfPages;

		// Programmatically update the ViewPager (calls the listener if one is installed).
		pager.scrollHandler.sendEmptyMessage(nextPage);
	}
}
