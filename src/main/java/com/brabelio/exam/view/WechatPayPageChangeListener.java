/*
 * Keeps the dot indicators and looping in step with the pager's selected slot. Selecting a padding
 * copy at either end records the matching real slot and sets needsWrapReset. Once scrolling
 * settles, the pager jumps to that slot without animation, so the swipe looks continuous.
 */
package com.brabelio.exam.view;

import android.support.v4.view.ViewPager;

import com.brabelio.exam.R;

class WechatPayPageChangeListener implements ViewPager.OnPageChangeListener {
	final WechatQrPayHelpViewPager pager;

	WechatPayPageChangeListener(WechatQrPayHelpViewPager viewPager) {
		this.pager = viewPager;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (pager.pageViews.length > 1) {
			pager.currentPage = position;
	
			for (int i = 0; i < pager.dotViews.length; i++) {
	
				// Slot p lights dot p-1, and slot 0 lights the last dot; with three images, slot 2
				// lights dot 1.
				boolean isChecked = i == position - 1;
				if (position == 0 && i == pager.dotViews.length - 1) {
					isChecked = true;
				}
				int backgroundResId = isChecked ? R.drawable.shape_dot_focus : R.drawable.shape_dot_unfocus;
				pager.dotViews[i].setBackgroundResource(backgroundResId);
			}
	
			// With five slots, slot 0 maps to real slot 3 and slot 4 maps to real slot 1.
			if (pager.currentPage == 0) {
				pager.currentPage = pager.pageViews.length - 2;
				pager.needsWrapReset = true;
			} else if (pager.currentPage == pager.pageViews.length - 1) {
				pager.currentPage = 1;
				pager.needsWrapReset = true;
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pager.needsWrapReset && state == ViewPager.SCROLL_STATE_IDLE) {
			pager.viewPager.setCurrentItem(pager.currentPage, false);
		}
	}

}
