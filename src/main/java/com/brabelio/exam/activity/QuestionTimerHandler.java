/*
 * Adds one to the study timer for each message and shows the total as mm:ss on the time button.
 */
package com.brabelio.exam.activity;

import android.os.Handler;
import android.os.Message;

class QuestionTimerHandler extends Handler {
    private final QuestionActivity questionActivity;

    QuestionTimerHandler(QuestionActivity questionActivity) {
        this.questionActivity = questionActivity;
    }

    @Override
    public void handleMessage(Message message) {
        questionActivity.studyTimer++;
        // Padding with "00" and keeping the last two characters turns 125 into "02" and "05",
        // giving "02:05". From 100 minutes on, only the last two minute digits show.
        String t1 = "00" + questionActivity.studyTimer / 60;
        String t2 = "00" + questionActivity.studyTimer % 60;
        t1 = t1.substring(t1.length() - 2);
        t2 = t2.substring(t2.length() - 2);
        questionActivity.timeButton.setText(t1 + ":" + t2);
        super.handleMessage(message);
    }
}
