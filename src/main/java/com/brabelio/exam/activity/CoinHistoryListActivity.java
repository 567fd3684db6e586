/*
 * Lists the user's coin history in pages of 20, with a load-more footer and pull-to-refresh.
 * onCreate builds the adapter over coinHistories, then starts a CoinHistoryLoadThread for page 1.
 * Its results reach the UI through CoinHistoryLoadHandler, which holds the list view, adapter,
 * footer widgets and page size. mergeHistoryData folds each page into coinHistories, the list the
 * adapter was built on. onResume requests page 1 again whenever records are already shown.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.CoinHistoryAdapter;
import com.brabelio.lib.bean.CoinHistory;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币历史记录 
 * 每页20条
 */
public class CoinHistoryListActivity extends BaseActivity {
	
	PullToRefreshListView listView;
	View footerView;
	TextView footerMoreText;
	ProgressBar footerProgress;
	private final int pageSize = 20;
	private LinearLayout buyCoinsButton;
	private CoinHistoryAdapter historyAdapter;
	Handler loadHandler;
	List<CoinHistory> coinHistories = new ArrayList<CoinHistory>();
	private int historyType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coin_history_listview);
		setHeaderTitle("金币历史记录");
		historyType = app.getHistoryType();
		initListView();
		// Created after initListView, because the handler receives the list view, adapter and
		// footer widgets that method assigns.
		loadHandler = createLoadHandler(listView, historyAdapter, footerMoreText, footerProgress, pageSize);
		// Loads page 1 with where = 2, the value that makes mergeHistoryData put new records at
		// the top.
		startLoadThread(1, loadHandler, 2);
		buyCoinsButton = (LinearLayout) findViewById(R.id.head_btn_right_buycoins);
		buyCoinsButton.setOnClickListener(new CoinHistoryOpenBuyCoinsClickListener(this));
	}
	private void initListView() {
		historyAdapter = new CoinHistoryAdapter(this, coinHistories, R.layout.coin_history_item);
		footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
		footerMoreText = (TextView) footerView.findViewById(R.id.listview_foot_more);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.listview_foot_progress);
		listView = (PullToRefreshListView) findViewById(R.id.android_list);
		listView.addFooterView(footerView);
		listView.setAdapter(historyAdapter);
		listView.setOnItemClickListener(new CoinHistoryItemClickListener(this));
		listView.setOnScrollListener(new CoinHistoryScrollListener(this));
		listView.setOnRefreshListener(new CoinHistoryRefreshListener(this));
	}
	private Handler createLoadHandler(final PullToRefreshListView listView, final BaseAdapter adapter, final TextView footerMoreText,
			final ProgressBar footerProgress, final int pageSize) {
		return new CoinHistoryLoadHandler(this, pageSize, listView, adapter, footerMoreText,footerProgress);
	}
	/**
	 * 合并历史记录, 已有的相同记录被新记录替换 
	 */
	void mergeHistoryData(int pageSize, Object datas, int where, int pageIndex) {
		LogUtil.error("旧数据量为" + coinHistories.size());
		// datas must be an ArrayList of CoinHistory; any other type throws ClassCastException at
		// this cast.
		@SuppressWarnings("unchecked")
		ArrayList<CoinHistory> list = (ArrayList<CoinHistory>) datas;
		// Each incoming record replaces any old record with the same id at its current position;
		// records not yet shown go to the top on a refresh and to the end for later pages.
		if (coinHistories.size() > 0) {
			// insertAt keeps new arrivals in their order at the top. With ids 5, 4 shown and 7, 6,
			// 5 arriving with where 2, 7 goes to index 0, 6 to index 1 and 5 replaces the old 5,
			// giving 7, 6, 5, 4. With any other where the same input gives 5, 4, 7, 6.
			int insertAt = 0;
			for (CoinHistory ut : list) {
				boolean replaced = false;
				for (int i = 0; i < coinHistories.size(); i++) {
					CoinHistory oldt = coinHistories.get(i);
					if (ut.getId() == oldt.getId()) {
						LogUtil.error("发现重复数据" + oldt.getId());
						// The loop breaks right after the replacement.
						coinHistories.set(i, ut);
						replaced = true;
						break;
					}
				}
				if (!replaced) {
					if (where == 2) {
						coinHistories.add(insertAt++, ut);
					} else {
						coinHistories.add(ut);
					}
				}
			}
			pageSize = 0;
		} else {
			// On an empty list the page is taken whole, with no duplicate check within it.
			coinHistories.addAll(list);
		}
		LogUtil.error("新数据量为" + pageSize);
		LogUtil.error("刷新后数据量为:" + coinHistories.size());
	}
	/**
	 * 启动加载金币历史记录的线程 
	 * @param pageIndex 页面索引
	 * @param refreshHandler 加载完成后更新界面的Handler
	 * @param where 调用来源
	 */
	void startLoadThread(int pageIndex, Handler refreshHandler, int where) {
		LogUtil.error("准备初始化工作数据");
		// Loading runs on its own thread, so this method returns at once, and results arrive later
		// through refreshHandler.
		new CoinHistoryLoadThread(this, pageIndex, refreshHandler, where).start();
		LogUtil.error("开始设置返回OK2");
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onResume() {
		LogUtil.error("onResume被调用 ");
		super.onResume();
		// An empty list is left to the load that onCreate started. Otherwise page 1 is requested
		// again as a refresh.
		if (!coinHistories.isEmpty()) {
			startLoadThread(1, loadHandler, 2);
		}
	}
	@Override
	public void onPause() {
		super.onPause();
	}
}
