/*
 * Request parameters copied from the loader when built: question_id and version as text, and
 * source as given.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

/**
 * 请求题目解析的参数
 */
class QuestionAnalysisParams extends HashMap<String, String> {
    final QuestionAnalysisLoader loader;

    QuestionAnalysisParams(QuestionAnalysisLoader loader) {
        super();
        this.loader = loader;
        put("question_id", String.valueOf(loader.questionId));
        put("version", String.valueOf(loader.version));
        put("source", loader.source);
    }
}
