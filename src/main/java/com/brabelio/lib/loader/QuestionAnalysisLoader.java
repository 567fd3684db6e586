/*
 * Requests an analysis for one question. The constructor records the question's id and version
 * plus a source string, and submit starts a QuestionAnalysisThread. requestAnalysis POSTs a
 * QuestionAnalysisParams built from this loader and parses the reply into a Simple. The listener
 * interface receives the analysis as a String.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Question;
import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

import java.io.InputStream;

public class QuestionAnalysisLoader extends BaseLoader {
    QuestionAnalysisListener listener;
    int questionId;
    int version;
    String source;

    public void setListener(QuestionAnalysisListener listener) {
        this.listener = listener;
    }

    public QuestionAnalysisLoader(AppContext appContext, Question question, String source) {
        super(appContext);
        // The no-argument Handler constructor binds to the current thread's Looper, so this loader
        // must be constructed on a thread that has one.
        this.handler = this.createHandler();
        // The id and version are copied as ints, so later changes to the Question do not alter
        // this loader. A null question throws NullPointerException here.
        this.questionId = question.getId();
        this.source = source;
        this.version = question.getVersion();
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected Handler createHandler() {
        // Reuses an existing handler, so repeated calls return the same instance.
        if (this.handler == null) {
            this.handler = new QuestionAnalysisHandler(this);
        }
        return this.handler;
    }

    @Override
    public void submit() {
        new QuestionAnalysisThread(this).start();
    }

    /**
     * Unlike the other loaders here, any failure yields null rather than an object carrying an
     * error message, so callers must check for null.
     */
    protected Simple requestAnalysis() {
        Simple simple = null;
        try {
            QuestionAnalysisParams params = new QuestionAnalysisParams(this);
            InputStream response = ApiClient2.getInstance().httpPost("https://$HOST$/?g=android&m=questions&a=request_analysis", params);
            String text = StringUtils.decodeResponse(response);
            text = text.trim();
            simple = (Simple) parseJson(text, Simple.class);
        } catch (Exception e) {
            e.printStackTrace();
            simple = null;
        }
        return simple;
    }

    public interface QuestionAnalysisListener extends LoadListener {
        void onAnalysisLoaded(String analysis);
    }
}
