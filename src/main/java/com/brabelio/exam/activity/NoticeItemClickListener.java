/*
 * Opens a tapped notice. A link notice opens in an external viewer, and any other notice opens in
 * NoticeDetailActivity.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Notice;
import com.brabelio.lib.dao.NoticeDao;
import com.brabelio.lib.util.LogUtil;

//列表点击事件(详情跳转)
class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    private final NoticeListActivity noticeListActivity;

    NoticeItemClickListener(NoticeListActivity noticeListActivity) {
        this.noticeListActivity = noticeListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        LogUtil.debug("响应事件setOnItemClickListener");
        View _textView = view.findViewById(R.id.NoticeTitle);
        // The Notice is read from the tag on the row's title view.
        Notice _temp = (Notice) _textView.getTag();
        // Only a type 4 notice with a non-null URL opens externally, and it is marked read here
        // with flag 1. Any other notice passes only its id.
        if (_temp.getNotice_type() == 4 && _temp.getNotice_url() != null) {
            NoticeDao.markRead(_temp.getId(), 1);
            Intent _intent = new Intent();
            // ACTION_VIEW lets the system choose an app to handle the URL.
            _intent.setAction("android.intent.action.VIEW");
            Uri _content_url = Uri.parse(_temp.getNotice_url());
            _intent.setData(_content_url);
            noticeListActivity.startActivity(_intent);
        } else {
            Intent intent = new Intent(noticeListActivity.baseActivity, NoticeDetailActivity.class);
            intent.putExtra("id", _temp.getId());
            noticeListActivity.startActivity(intent);
        }
    }
}
