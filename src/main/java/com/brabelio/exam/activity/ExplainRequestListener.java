/*
 * Takes an analysis submission from the analysis popup and sends it for the question through a
 * QuestionAnalysisLoader. ExplainResultListener reports the result.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.dialog2.AnalysisPopupWindow;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.loader.QuestionAnalysisLoader;

class ExplainRequestListener implements AnalysisPopupWindow.AnalysisSubmitListener {

    final QuestionDetailActivity activity;

    ExplainRequestListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submit(Question question, String content) {
        QuestionAnalysisLoader task = new QuestionAnalysisLoader(activity.app, question, content);
        task.setListener(new ExplainResultListener(this));
        task.submit();
    }
}
