/*
 * Item click listener for the frequently asked questions list that only writes a debug log entry,
 * so tapping a row has no other effect.
 */
package com.brabelio.exam.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brabelio.lib.util.LogUtil;

class FrequentlyQuestionsItemClickListener implements AdapterView.OnItemClickListener {
    final FrequentlyQuestionsListActivity activity;


    FrequentlyQuestionsItemClickListener(FrequentlyQuestionsListActivity detailActievity) {
        this.activity = detailActievity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.debug("响应事件setOnItemClickListener");
    }
}
