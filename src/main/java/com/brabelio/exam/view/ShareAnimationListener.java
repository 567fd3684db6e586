package com.brabelio.exam.view;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Second half of the share button's pop-in: after growing to 110% it settles back to its own size.
 */
class ShareAnimationListener implements Animation.AnimationListener {
	final Operations operations;

	ShareAnimationListener(Operations operations) {
		this.operations = operations;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		ScaleAnimation sa = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		sa.setDuration(150);
		operations.shareView.startAnimation(sa);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
