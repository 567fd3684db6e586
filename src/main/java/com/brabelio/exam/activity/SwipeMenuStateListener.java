/*
 * Swipe listener for the category list; neither callback changes the screen or the activity's
 * state.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.R;
import com.brabelio.exam.view.swiplistview.SwipeMenuListView;

class SwipeMenuStateListener implements SwipeMenuListView.OnSwipeListener {

    final QuestionCategorySwipeActivity activity;

    SwipeMenuStateListener(QuestionCategorySwipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeStart(int position) {

    }

    @Override
    public void onSwipeEnd(int position) {
        if (position <= 0) {
            int[][] helperResourceIds = new int[][]{
                    {R.drawable.help_category_yicuo, 0, 0},
            };
        }
    }
}
