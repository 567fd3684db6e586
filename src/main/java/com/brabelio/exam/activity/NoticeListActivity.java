/*
 * Lists every stored notice. The adapter is built in onCreate around a list that starts empty.
 * Each resume clears the list, refills it from NoticeDao and notifies the adapter. Back always
 * goes to MainActivity.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.NoticeAdapter;
import com.brabelio.lib.bean.Notice;
import com.brabelio.lib.dao.NoticeDao;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends BaseActivity {

	private List<Notice> notices = new ArrayList<Notice>();
	private NoticeAdapter noticeAdapter;
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_listview);

		setTitleBar("消息中心");
		this.initListView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts MainActivity and finishes this screen. Every key, back or not, returns true,
		// so no key reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
		return true;

	}

	/**
	 * 绑定listview数据
	 */
	private void initListView() {
		// 找到ListView控件
		listView = (android.widget.ListView) findViewById(R.id.android_list);

		LogUtil.error("数据量:" + this.notices.size());
		// The adapter keeps the same notices list that onResume refills, so that field must stay
		// the same instance.
		noticeAdapter = new NoticeAdapter(this.appContext, notices, R.layout.notice_listview_item);
		listView.setAdapter(noticeAdapter);
		listView.setOnItemClickListener(new NoticeItemClickListener(this));

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {

		LogUtil.debug("onResume被调用 ");

		super.onResume();

		// The list is cleared before reloading, so each resume shows exactly the DAO's current
		// notices. A null or empty result leaves it empty.
		this.notices.clear();

		List<Notice> noticeList = NoticeDao.getAllNotices();

		if (noticeList != null && noticeList.size() > 0) {
			this.notices.addAll(noticeList);
		}

		this.noticeAdapter.notifyDataSetChanged();
	}

}
