/*
 * Keeps the question screen in step with the pager. On each page change it updates the position
 * label, remembers the page in preferences, shows that question and resets the timer.
 */
package com.brabelio.exam.activity;

import android.support.v4.view.ViewPager;

import com.brabelio.lib.util.PrefsUtils;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final QuestionActivity activity;

    PageChangeListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.recordButton.setText((position + 1) + "/" + activity.questionIds.size());
        // The key joins category, type and practice type, so 12, 3 and 1 give
        // "last_execise_12+3+1". The 0-based position is stored while the label shows position +
        // 1, as "1/20".
        PrefsUtils.putInt(activity.context,
                "last_execise_" + activity.categoryId + "+"
                        + activity.typeId + "+" + activity.practiceType,
                position);
        activity.showQuestion(position);
        activity.operations.resetTimer();
    }


    @Override
    public void onPageScrolled(int position, float offsets, int offsetPixels) {
        //显示当前View
        if(activity.currentView == null){
            activity.showQuestion(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int changeFlag) {

    }
}
