/*
 * Holds no entries, so the lucky draw post sends no form fields from this map.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

/**
 * 幸运大抽奖请求的参数
 */
class LuckyDrawParams extends HashMap<String, String> {
    final LuckyDrawRequest request;

    LuckyDrawParams(LuckyDrawRequest spRequest) {
        super();
        request = spRequest;
    }
}
