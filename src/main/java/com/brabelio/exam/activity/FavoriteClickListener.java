/*
 * A normal tap toggles the favorite flag of the current question. A burst of quick taps counts
 * down instead and finally clears the favorite flag for every question on the screen.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.dao.QuestionFavDao;
import com.brabelio.lib.util.AppUtil;

class FavoriteClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    FavoriteClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.currentQuestion != null) {
            // studyStart doubles as the time of the previous tap, and a tap less than a second
            // after it counts toward the bulk clear.
            if (System.currentTimeMillis() - activity.studyStart < 1000) {
                activity.defaultColorIndex--;
                // After a normal tap sets the counter to 7, the seventh quick tap brings it to 0
                // and clears everything; taps four to six toast the remaining 3, 2 and 1.
                if (activity.defaultColorIndex <= 0) {
                    for (Integer id : activity.questionIds) {
                        QuestionFavDao.setFavorite(id, false);
                    }
                    AppUtil.showToast(activity.context, "所有收藏记录移" +
                            "除成功,下次打开时不会再显示!");
                    return;
                }
                if (activity.defaultColorIndex < 4) {
                    AppUtil.showToast(activity.context,
                            "再点击" + activity.defaultColorIndex + "次将所有收藏记录.");
                }
            } else {
                // A normal tap restarts the countdown and flips the flag to 0 when it was 1, or to
                // 1 from any other value.
                activity.defaultColorIndex = 7;
                if (activity.currentQuestion.getFav() != 1) {
                    activity.currentQuestion.setFav(1);
                } else {
                    activity.currentQuestion.setFav(0);
                }
                activity.refreshFavorButton();
            }
            activity.studyStart = System.currentTimeMillis();
        }
    }
}
