/*
 * Paged notes list with pull-to-refresh. onCreate binds the views, builds a load handler from the
 * list, adapter and footer views, and then loads page 1 on a worker thread. Listeners, the handler
 * and the loader thread all receive this activity. mergeNotes folds each loaded page into the
 * notes list that the adapter displays. Resuming with notes already shown loads page 1 again.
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
import com.brabelio.exam.adapter.NoteAdapter;
import com.brabelio.lib.bean.Note;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的笔记页面
 * 
 */
public class NoteListActivity extends BaseActivity {

	PullToRefreshListView listView;

	View footerView;
	TextView loadMoreText;
	ProgressBar loadingProgress;

	NoteAdapter noteAdapter;
	Handler refreshHandler;
	/**
	 * Passed to the load handler, not to the loader thread.
	 */
	private int pageSize = 20;
	
	private LinearLayout headRightButton;
	
	String keyword;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.note_listview);
		this.headRightButton = (LinearLayout) findViewById(R.id.head_btn_right);
		keyword = this.getIntent().getStringExtra("keyword");
		setTitleBar("我的笔记");
		this.initViews();

		// This runs after initViews, which assigns the list, adapter and footer views that the
		// handler captures. Building it earlier would hand it nulls.
		refreshHandler = this.createRefreshHandler(listView, noteAdapter, loadMoreText, loadingProgress, pageSize);
		this.loadData(1, refreshHandler, 2);
		this.headRightButton.setOnClickListener(new NotePrintClickListener(this));	
	}
	private void initViews() {
		// The adapter wraps the same notes list that mergeNotes changes, so merged notes appear
		// once the adapter is notified.
		noteAdapter = new NoteAdapter(this, notes,keyword);
		this.footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
		this.loadMoreText = (TextView) footerView.findViewById(R.id.listview_foot_more);
		this.loadingProgress = (ProgressBar) footerView.findViewById(R.id.listview_foot_progress);

		listView = (PullToRefreshListView) findViewById(R.id.note_list);
		listView.addFooterView(footerView);
		listView.setAdapter(noteAdapter);
		listView.setOnItemClickListener(new NoteItemClickListener(this));
		listView.setOnItemLongClickListener(new NoteItemLongClickListener(this));

		listView.setOnScrollListener(new NoteListScrollListener(this));

		listView.setOnRefreshListener(new NoteListRefreshListener(this));
	}

	// Handler创建
	private Handler createRefreshHandler(PullToRefreshListView thisListView, BaseAdapter adapter, TextView footerTV,
			ProgressBar loadingPb, int thisPageSize) {
		NoteListLoadHandler handler = new NoteListLoadHandler(this, thisPageSize, thisListView, adapter, footerTV,
				loadingPb);
		return handler;
	}
	
	/**
	 * Shared between the adapter and mergeNotes. The list is only changed in place, never
	 * replaced.
	 */
	List<Note> notes = new ArrayList<Note>();

	/**
	 * Last page requested through loadData.
	 */
	private int page = 1;
  
	  
	/**
	 * 合并新的文档数据，并剔除重复
	 * 
	 * @param arrayCount
	 *            新数据的量
	 * @param results
	 *            新列表
	 */
	@SuppressWarnings("unchecked")
	void mergeNotes(int arrayCount, Object results, int oldArrayCount, int direction) {

		LogUtil.error("旧数据量为" + notes.size());
		// results must be an ArrayList of notes; the cast is unchecked, which the suppression
		// annotation covers.
		ArrayList<Note> secondData = (ArrayList<Note>) results;
		// An empty list takes the page as it is. Otherwise each incoming note is matched by id: a
		// match replaces the old entry in place. A new note goes to the front when direction is 2,
		// with insertAt keeping page order, and to the end otherwise. For example, notes [5,4]
		// refreshed with [7,6,5] become [7,6,5,4].
		if (notes.size() > 0) {
			// 新数据逐条加入，与旧数据重复的在原位置替换；新的笔记刷新时排在前边，翻页时排在后边
			int insertAt = 0;
			for (Note tmpNewModel : secondData) {
				boolean replaced = false;
				for (int i = 0; i < notes.size(); i++) {
					if (tmpNewModel.getId() == notes.get(i).getId()) {
						LogUtil.error("发现重复数据" + tmpNewModel.getId());
						notes.set(i, tmpNewModel);
						replaced = true;
						break;
					}
				}
				if (!replaced) {
					if (direction == 2) {
						notes.add(insertAt++, tmpNewModel);
					} else {
						notes.add(tmpNewModel);
					}
				}
			}
			// After a merge the count logged below is 0; only an initial fill logs the incoming
			// count.
			arrayCount = 0;
		} else {
			notes.addAll(secondData);
		}

		LogUtil.error("新数据量为" + arrayCount);
		LogUtil.error("刷新后数据量为:" + notes.size());
	}
	  
	  
	  
	/**
	 * Records the page and starts a new thread on every call. Results come back through the given
	 * handler, so this returns before any data arrives.
	 */
	void loadData(int page, Handler handler, int direction) {
		LogUtil.error("准备初始化工作数据" + page);
		this.page = page;
		new NoteListLoadThread(this,page, handler, direction).start();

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

		// Reloads only when notes are already shown. With direction 2, new notes go to the front
		// and existing ones are updated in place.
		if (!this.notes.isEmpty()) {
			this.loadData(1, refreshHandler, 2);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
