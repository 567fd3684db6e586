/*
 * Form fields for the analysis feedback post, copied from the request's fields when the map is
 * built, so later reassignment of those fields does not change the map.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

/**
 * 题目解析反馈参数
 */
class AnalysisParams extends HashMap<String, String> {
    final AnalysisRequest request;

    AnalysisParams(AnalysisRequest spRequest) {
        super();
        request = spRequest;
        put("analysis", request.analysis);
        put("question_id", request.questionId);
        put("time_spend", request.timeSpend);
    }
}
