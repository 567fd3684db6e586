/*
 * Post fields suggestion and contact, taken from the request as the map is built; HashMap keeps
 * null values as null entries.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

/**
 * 反馈请求的参数
 */
class SuggestionParams extends HashMap<String, String> {
    final SuggestionRequest request;

    SuggestionParams(SuggestionRequest spRequest) {
        super();
        request = spRequest;
        put("suggestion", request.suggestion);
        put("contact", request.contact);
    }
}
