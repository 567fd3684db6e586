/*
 * Item click handler for the coin history list. It only logs the tap and returns early for the
 * header at position 0 and for the footer view, so no row triggers any further action.
 */
package com.brabelio.exam.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brabelio.lib.util.LogUtil;

class CoinHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final CoinHistoryListActivity activity;


    CoinHistoryItemClickListener(CoinHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.error("响应事件setOnItemClickListener");

        // 点击头部、底部栏无效
        if (position == 0 || view == activity.footerView) {
            return;
        }
    }
}
