/*
 * Keeps HelpActivity's dots, the pages' selection callbacks and currentIndex in step with the
 * pager.
 */
package com.brabelio.exam.activity.help;

import android.support.v4.view.ViewPager;

class HelpPageChangeListener implements ViewPager.OnPageChangeListener {

    final HelpActivity activity;

    HelpPageChangeListener(HelpActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        //更新点
        activity.updateIndicators(position);

        // The previous page is read from currentIndex before it is updated. Moving from 0 to 1
        // deselects fragments[0] and then selects fragments[1].
        LauncherBaseFragment current = activity.fragments.get(position);
        LauncherBaseFragment last = activity.fragments.get(activity.currentIndex);
        last.onDeselected();
        current.onSelected();

        activity.currentIndex = position;
        //动画
        if (position == activity.fragments.size() - 1) {
            activity.playHeartbeatAnimation(activity.entryButton);
        }
    }
}
