/*
 * Sorts in descending order of getSearch_count: for counts 2 and 5, compare returns 3, so the app
 * with 5 matches comes first.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.bean.Soft;

import java.util.Comparator;

/**
 * Orders filtered apps by keyword matches, most matches first.
 */
class SoftComparator implements Comparator<Soft> {
    final AppListActivity activity;

    SoftComparator(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Soft lhs, Soft rhs) {
        return rhs.getSearch_count() - lhs.getSearch_count();
    }
}
