/*
 * Shows the result of a ranking-list load on RankingListActivity. It fills rankingAdapter when the
 * list has entries and otherwise reveals the error_message view. Errors also show a toast.
 */
package com.brabelio.exam.activity;

import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.RankingList;
import com.brabelio.lib.loader.RankingListLoader;
import com.brabelio.lib.util.AppUtil;

class RankingListCallback implements RankingListLoader.RankingListCallback {
    final RankingListActivity activity;

    RankingListCallback(RankingListActivity activity) {
        this.activity = activity;
    }

    public void onStart(String message) {
        this.activity.showLoading(message);
    }

    public void onError(String message) {
        this.activity.hideLoading();
        AppUtil.showToast(this.activity.appContext, message);
        this.activity.findViewById(R.id.error_message).setVisibility(View.VISIBLE);
    }

    /**
     * A null list and an empty list are handled the same way: the loader is hidden and
     * error_message is made visible. The page argument is ignored, so every load replaces the
     * adapter's rankings instead of appending to them.
     */
    public void onRankingListLoaded(RankingList rankingList, int page) {
        if (rankingList != null && rankingList.getList().size() != 0) {
            this.activity.hideLoading();
            this.activity.rankingAdapter.setRankings(rankingList.getList());
        } else {
            this.activity.hideLoading();
            this.activity.findViewById(R.id.error_message).setVisibility(View.VISIBLE);
        }
    }
}
