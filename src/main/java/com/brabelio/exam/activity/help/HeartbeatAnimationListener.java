/*
 * AnimationListener on a grow animation of a HelpActivity view; when that animation ends, it
 * starts the return animation on the same view.
 */
package com.brabelio.exam.activity.help;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * Second half of the heartbeat: once the entry button has grown, it shrinks back to its own size
 * and full alpha.
 */
class HeartbeatAnimationListener implements Animation.AnimationListener {

    final HelpActivity activity;
    final View view;

    HeartbeatAnimationListener(HelpActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AnimationSet animSet = new AnimationSet(true);
        // Scales from 1.3 down to 1.0 around the view's center, using pivots of 0.5 relative to
        // the view itself.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Alpha runs from 0.8 to 1.0 alongside the scale; the true passed to AnimationSet makes
        // both share the decelerate interpolator set below.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 1.0f);

        animSet.addAnimation(scaleAnimation);
        animSet.addAnimation(alphaAnimation);
        // A duration set on the AnimationSet applies to both children: 500 ms each.
        animSet.setDuration(500);
        animSet.setInterpolator(new DecelerateInterpolator());
        // With fillAfter false the view drops the transform at the end, which matches the 1.0
        // scale and full alpha it ends on anyway.
        animSet.setFillAfter(false);

        view.startAnimation(animSet);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
