/*
 * Keeps the dot indicators and looping in step with the pager's selected slot. Landing on a
 * padding copy at either end records the matching real slot and sets needsWrapReset. When
 * scrolling goes idle, the pager jumps there without animation, so the images appear to loop.
 */
package com.brabelio.exam.view;

import android.support.v4.view.ViewPager;

import com.brabelio.exam.R;

class ZhifubaoPayPageChangeListener implements ViewPager.OnPageChangeListener {
	final ZhifubaoQrPayHelpViewPager pager;

	ZhifubaoPayPageChangeListener(ZhifubaoQrPayHelpViewPager viewPager) {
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
	
				// Slot p lights dot p-1, and slot 0 lights the last dot; with two images, slot 2
				// lights dot 1.
				boolean isChecked = i == position - 1;
				if (position == 0 && i == pager.dotViews.length - 1) {
					isChecked = true;
				}
				int backgroundResId = isChecked ? R.drawable.shape_dot_focus : R.drawable.shape_dot_unfocus;
				pager.dotViews[i].setBackgroundResource(backgroundResId);
			}
	
			// With four slots, slot 0 maps to real slot 2 and slot 3 maps to real slot 1.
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
