package com.brabelio.lib.api.request;

import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.loader.FrequentQuestionsLoader;

/**
 * The payment FAQ list under the name the FAQ screen uses; the work is done by
 * FrequentQuestionsLoader.
 */
public class FrequentlyQuestionsLoader extends FrequentQuestionsLoader {

	public FrequentlyQuestionsLoader(AppContext context) {
		super(context);
	}
}
