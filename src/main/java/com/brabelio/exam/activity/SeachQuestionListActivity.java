/*
 * Runs a keyword search over questions and categories and shows the hits in a pull-to-refresh list
 * with a loading footer. onCreate reads the keyword and the search_method value from the intent,
 * builds the views and their listener objects in initViews, then requests page 1 through
 * requestSearch. Each page's loader hands its result to a SearchResultCallback together with the
 * page type. Incoming questions and categories are merged into the single items list that
 * SearchAdapter was built on, so entries with the same id replace older ones instead of repeating.
 * onResume switches the header title and the offline tips panel to match the current network
 * state.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.SearchAdapter;
import com.brabelio.exam.utils.SpeechInputHelper;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.net.loader.SearchQuestionLoader;
import com.brabelio.lib.bean.BaseBean;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.NetworkUtil;
import com.brabelio.lib.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SeachQuestionListActivity extends BaseActivity {
	SpeechInputHelper searchHelper;
	PullToRefreshListView resultList;
	View footerView;
	TextView footMoreText;
	ProgressBar footProgress;
	SearchAdapter searchAdapter;
	String keyword;
	private LinearLayout tipsLayout;
	EditText keywordInput;
	private Button searchButton;
	private ImageView micButton;
	/**
	 * Page size sent with every search request; page numbers are 1-based, as the first call in
	 * onCreate shows.
	 */
	private final int pageSize = 20;
	/**
	 * The same list instance is handed to SearchAdapter, so merges into it appear in the list once
	 * the adapter is notified.
	 */
	List<BaseBean> items = new ArrayList<BaseBean>();
	/**
	 * Read from the "search_method" extra, defaulting to 0; it goes to both the loader and the
	 * adapter, and only 0 puts the keyword into the input box.
	 */
	private int searchMethod = 0;
	boolean loading = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_question_listview);
		setHeaderTitle("金币历史记录");
		keyword = getIntent().getStringExtra("keyword");
		searchMethod = getIntent().getIntExtra("search_method", 0);
		LogUtil.error("search:" + keyword);
		// Replaces the title set just above, and onResume sets the title once more right after
		// this.
		this.setHeaderTitle("搜索");
		// The listener field is initialised at its declaration, which runs before onCreate, so it
		// is already non-null when passed here.
		searchHelper = new SpeechInputHelper(SeachQuestionListActivity.this, listener);
		initViews();
		// Starts at page 1; the page type 2 is passed through unchanged to the result callback.
		requestSearch(1, 2);
	}

	private void initViews() {
		tipsLayout = (LinearLayout) this.findViewById(R.id.search_tips);
		keywordInput = (EditText) this.findViewById(R.id.search_keyword);
		searchButton = (Button) this.findViewById(R.id.search_start_button);
		micButton = (ImageView) this.findViewById(R.id.search_mic);
		if (searchMethod==0)
		    keywordInput.setText(keyword);

		searchButton.setOnClickListener(new SearchClickListener(this));
		micButton.setOnClickListener(new SearchActionClickListener(this));

		searchAdapter = new SearchAdapter(SeachQuestionListActivity.this, items, keyword, searchMethod);
		footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
		footMoreText = (TextView) footerView.findViewById(R.id.listview_foot_more);
		footProgress = (ProgressBar) footerView.findViewById(R.id.listview_foot_progress);
		resultList = (PullToRefreshListView) this.findViewById(R.id.android_list);
		// The footer is added before setAdapter because older ListView versions only accept
		// footers added before an adapter is set.
		resultList.addFooterView(footerView);
		resultList.setAdapter(searchAdapter);
		resultList.setOnItemClickListener(new SearchResultItemClickListener(this));
		resultList.setOnScrollListener(new SearchListScrollListener(this));
		resultList.setOnRefreshListener(new SearchRefreshListener(this));
	}

	/*
	 * 融合
	 */
	void mergeQuestions(ArrayList<Question> result) {
		// For each incoming question, at most one stored Question with the same id is removed, and
		// the new one is appended at the end. For example, items [Q1, Q2] merged with [Q2, Q3]
		// gives [Q1, Q2 new, Q3]. The break right after remove leaves the loop before the iterator
		// advances, which avoids a ConcurrentModificationException. When items is empty, the whole
		// result is added without any id check.
		if (items.size() > 0){
			for(Question question : result)
			{
				for (BaseBean tmpObj : items) {
					if (tmpObj instanceof Question && question.getId() == ((Question) tmpObj).getId()) {
						LogUtil.error("发现重复数据" + ((Question) tmpObj).getId());
						items.remove(tmpObj);
						break;
					}
				}
				items.add(question);
			}
		}else{
			items.addAll(result);
		}

	}


	/*
	 * 融合
	 */
	void mergeCategories(ArrayList<Category> list) {
		// Works like mergeQuestions but only matches Category entries, so a question and a
		// category with the same id never replace each other.
		if (items.size() > 0){
			for (Category category :list) {
				for (BaseBean tmpObj : items) {
					if (tmpObj instanceof Category && category.getId() == ((Category) tmpObj).getId()) {
						items.remove(tmpObj);
						break;
					}
				}
				items.add(category);
			}
		}else{
			items.addAll(list);
		}

	}

	void requestSearch(int page, final int pageType) {
		// A new loader is built for each request, using the current keyword and search method.
		SearchQuestionLoader questionListLoader = new SearchQuestionLoader(context, keyword, searchMethod, page, pageSize);
		questionListLoader.setCallback(new SearchResultCallback(this, pageType));
		questionListLoader.submit();
	}

	SpeechInputHelper.SpeechCallback listener = new SearchTextListener(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		LogUtil.error("onResume被调用 ");
		super.onResume();
		// Checked on every resume, so returning after a connection change updates the tips panel
		// and the title.
		if (!NetworkUtil.isConnected(context)) {
			tipsLayout.setVisibility(View.VISIBLE);
			setHeaderTitle("离线搜索");
		}else{
			tipsLayout.setVisibility(View.GONE);
			setHeaderTitle("在线搜索");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Loads the question list for one category; the callback also gets cateId so it knows which
	 * category finished.
	 */
	void loadCategory(final int cateId) {
		QuestionListLoader questionLoader = new QuestionListLoader(context, cateId);
		questionLoader.setCallback(new QuestionUnzipCallback(this, cateId));
		questionLoader.submit();
	}

}
