/*
 * A normal tap removes the current question from the wrong-question list. A burst of quick taps
 * removes every question on the screen from that list.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.util.AppUtil;

class RemoveWrongClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    RemoveWrongClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.currentQuestion != null) {
            // A tap within a second of the previous one, whose time is kept in studyStart, counts
            // down. Starting from 7, the seventh quick tap reaches 0 and removes all; taps four to
            // six toast 3, 2 and 1.
            if (System.currentTimeMillis() - activity.studyStart < 1000) {
                activity.defaultColorIndex--;
                if (activity.defaultColorIndex <= 0) {
                    for (Integer id : activity.questionIds) {
                        QuestionDao.removeWrongQuestion(id);
                    }
                    AppUtil.showToast(activity.context, "所有错题移除成功," +
                            "下次打开时不会再显示!");
                    return;
                }
                if (activity.defaultColorIndex < 4) {
                    AppUtil.showToast(activity.context,
                            "再点击" + activity.defaultColorIndex + "次将所有错题移除.");
                }
            } else {
                // A normal tap restarts the countdown at 7, and the toast appears only when the
                // DAO reports a removal.
                activity.defaultColorIndex = 7;
                if (QuestionDao.removeWrongQuestion(activity.currentQuestion.getId())) {
                    AppUtil.showToast(activity.context, "移除成功,下次" +
                            "打开时不会再显示!");
                }
            }
            activity.studyStart = System.currentTimeMillis();
        }
    }
}
