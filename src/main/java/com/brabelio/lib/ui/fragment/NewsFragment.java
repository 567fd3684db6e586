/*
 * Paged article list. onCreate reads the search condition from the arguments, and onCreateView
 * builds the list with a footer and loads page 1. NewsListCallback returns each page to
 * onPageLoaded or onLoadError. articles and titles grow together: titles feed the adapter, and
 * articles serve clicks by the same index. The loading flag allows one request at a time, and page
 * holds the last page that returned items.
 */
package com.brabelio.lib.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brabelio.lib.bean.Article;
import com.brabelio.lib.bean.SearchCondition;
import com.brabelio.lib.loader.ArticleListLoader;
import com.brabelio.lib.ui.BaseFragment;
import com.brabelio.lib.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表：按搜索条件分页加载文章，下拉刷新第一页，点击底部加载下一页，
 * 点击文章交给宿主页面(BaseNewsListActivity / MainFragmentBaseActivity)的 showArticle。
 */
public class NewsFragment extends BaseFragment {

	SearchCondition condition;
	PullToRefreshListView listView;
	TextView footerView;
	ArrayAdapter<String> adapter;
	final List<Article> articles = new ArrayList<Article>();
	final List<String> titles = new ArrayList<String>();
	/** 已加载的页数 */
	int page = 0;
	/** 正在加载 */
	boolean loading = false;

	/**
	 * Use this factory instead of the constructor, because onCreate reads the condition from the
	 * arguments bundle set here.
	 */
	public static NewsFragment newInstance(SearchCondition condition) {
		NewsFragment fragment = new NewsFragment();
		Bundle args = new Bundle();
		args.putSerializable("condition", condition);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.condition = (SearchCondition) getArguments().getSerializable("condition");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.listView = new PullToRefreshListView(getActivity());
		this.footerView = new TextView(getActivity());
		// 12dp in pixels, e.g. 36 at density 3.0.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		this.footerView.setPadding(padding, padding, padding, padding);
		this.footerView.setGravity(android.view.Gravity.CENTER);
		this.footerView.setText("加载更多");
		this.footerView.setOnClickListener(new NewsMoreClickListener(this));
		// The footer is added before setAdapter, which older platform ListView versions require.
		this.listView.addFooterView(this.footerView);
		// The adapter wraps the titles list itself, so changes to titles show after
		// notifyDataSetChanged.
		this.adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, this.titles);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(new NewsItemClickListener(this));
		this.listView.setOnRefreshListener(new NewsRefreshListener(this));
		// The first load starts as soon as the view is created, without the refresh flag.
		loadPage(1, false);
		return this.listView;
	}

	/**
	 * 加载第 page 页，第 1 页替换已有的列表；refresh 为 true 时不用缓存，从服务器重新获取
	 */
	void loadPage(int page, boolean refresh) {
		// A call made while a request is running is dropped, not queued. For example, pulling to
		// refresh during a next-page load does nothing.
		if (this.loading) {
			return;
		}
		// Set before submit and cleared only by onPageLoaded or onLoadError.
		this.loading = true;
		ArticleListLoader loader = new ArticleListLoader(this.app, this.condition, page);
		loader.forceRefresh = refresh;
		// The callback carries the requested page number so the response can be matched to it in
		// onPageLoaded.
		loader.setListener(new NewsListCallback(this, page));
		loader.submit();
	}

	/**
	 * 第 page 页加载完成
	 */
	void onPageLoaded(int page, List<Article> list) {
		this.loading = false;
		// Page 1 replaces the list, so a refresh does not repeat items already shown.
		if (page == 1) {
			this.articles.clear();
			this.titles.clear();
		}
		if (list != null) {
			for (Article article : list) {
				this.articles.add(article);
				this.titles.add(article.getTitle());
			}
		}
		// page advances only when items come back. For example, if page 3 returns empty, page
		// stays 2 and the next click asks for page 3 again.
		if (list != null && !list.isEmpty()) {
			this.page = page;
		}
		// An empty or null result shows that there are no more items, but the footer stays
		// clickable.
		this.footerView.setText(list == null || list.isEmpty() ? "没有更多了" : "加载更多");
		this.adapter.notifyDataSetChanged();
		this.listView.onRefreshComplete();
	}

	/**
	 * On failure the list and page count stay as they were, so a retry asks for the same page.
	 */
	void onLoadError() {
		this.loading = false;
		this.listView.onRefreshComplete();
	}
}
