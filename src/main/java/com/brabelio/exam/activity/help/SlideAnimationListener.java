/*
 * Repeats the slide by calling onSelected again from onAnimationEnd; once the fragment's selected
 * flag is false, the chain stops on its own without a cancel.
 */
package com.brabelio.exam.activity.help;

import android.view.animation.Animation;

/**
 * Plays the slide again when it ends, as long as its page is still the selected one.
 */
class SlideAnimationListener implements Animation.AnimationListener {

    final HelpFragmentHome fragment;

    SlideAnimationListener(HelpFragmentHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.selected) {
            fragment.onSelected();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
