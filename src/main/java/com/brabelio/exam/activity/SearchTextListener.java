/*
 * Turns speech recognition text into a new search in the same way a typed search does. It also
 * writes the text into the input box. Errors and initialization results are ignored.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.utils.SpeechInputHelper;
import com.brabelio.lib.util.StringUtils;

class SearchTextListener implements SpeechInputHelper.SpeechCallback {
    final SeachQuestionListActivity activity;

    SearchTextListener(SeachQuestionListActivity activity) {
        this.activity = activity;
    }

    public void onResult(String text) {
        // Empty text is dropped, and so is any text that arrives while loading is true, so
        // overlapping searches never start. loading is set to true here, and SearchResultCallback
        // clears it when the request succeeds or fails.
        if (!StringUtils.isEmpty(text) && !this.activity.loading) {
            this.activity.loading = true;
            this.activity.keyword = text;
            this.activity.keywordInput.setText(this.activity.keyword);
            this.activity.items.clear();
            this.activity.searchAdapter.notifyDataSetChanged();
            this.activity.searchAdapter.setKeyword(this.activity.keyword);
            this.activity.requestSearch(1, 2);
        }
    }

    public void onError(String message) {
    }

    public void onInitResult(boolean success) {
    }
}
