/*
 * Only afterTextChanged does work: each edit refilters the activity's full softs list, not the
 * last result, and hands the outcome to the adapter.
 */
package com.brabelio.exam.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the app list by the typed keywords; an empty input shows every app again.
 */
class FilterWatcher implements TextWatcher {
    final AppListActivity activity;

    FilterWatcher(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes spaces-only input count as empty.
        activity.adapter.setSofts(activity.filterSofts(activity.softs, s.toString().trim()));
    }
}
