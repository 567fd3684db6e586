/*
 * Ranking rows react to taps only by writing a debug log line; nothing opens.
 */
package com.brabelio.exam.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brabelio.lib.util.LogUtil;

class RankingListItemClickListener implements AdapterView.OnItemClickListener {
    final RankingListActivity activity;

    RankingListItemClickListener(RankingListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.debug("响应事件setOnItemClickListener");
    }
}
