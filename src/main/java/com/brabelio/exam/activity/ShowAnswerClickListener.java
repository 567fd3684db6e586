/*
 * Toggles the explanation on the question screen, using the mode button's own label as the state.
 * Expanding swaps the button's icon and label and shows the answer through the adapter or the
 * bottom bar. Collapsing reverses that.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Qtype;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

class ShowAnswerClickListener implements View.OnClickListener {
    final QuestionActivity activity;

    ShowAnswerClickListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LogUtil.error("-->答案:" + activity.currentQuestion.getAnswers());
        // The label is the only state kept, so any text other than this one counts as expanded and
        // the next tap collapses.
        if (activity.modeButton.getText().toString().equals("查看详解")) {
            activity.modeButton.setCompoundDrawablesWithIntrinsicBounds(null,
                    activity.getResources().getDrawable(R.drawable.kaoshi_header_icon_practice_pencil_d),
                    null, null);
            activity.modeButton.setText("收起详解");
            //主观题或答案非空时由适配器显示详解,否则显示底部栏
            if (activity.currentQuestion.getTypeId() == Qtype.SHORT_ANSWER ||
                    !StringUtils.isEmpty(activity.currentQuestion.getQuestionAnswer())) {
                activity.questionAdapter.setAnswerVisible(true);
            } else {
                activity.bottomBar.setVisibility(View.VISIBLE);
            }

        } else {
            activity.modeButton.setCompoundDrawablesWithIntrinsicBounds(null,
                    activity.getResources().getDrawable(R.drawable.kaoshi_header_practice_view_answer_d),
                    null, null);
            activity.modeButton.setText("查看详解");
            // Collapsing hides both places, because the expand branch may have used either one.
            if (activity.bottomBar.getVisibility() == View.VISIBLE)
                activity.bottomBar.setVisibility(View.GONE);
            activity.questionAdapter.setAnswerVisible(false);
        }
    }
}
