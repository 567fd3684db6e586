/*
 * Shows a pull-to-refresh list of Ask items fetched in pages of 20 through AskListLoader, whose
 * AskListCallback receives this fragment and a type code. mergeAsks folds each page into the asks
 * list that backs AskAdapter. It then sets a numeric tag on the list view and matching footer text
 * to mark more, full or empty. onCreateView builds the views before requesting page 1, and
 * onResume repeats that request only once asks holds data.
 */
package com.brabelio.exam.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.AskAdapter;
import com.brabelio.lib.bean.Ask;
import com.brabelio.lib.loader.AskListLoader;
import com.brabelio.lib.ui.BaseFragment;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "ValidFragment", "NewApi" })
public class AskFragment extends BaseFragment {

	PullToRefreshListView pullListView;
	// Same list instance handed to AskAdapter; mergeAsks edits it in place, so reassigning it
	// would leave the adapter on a stale list.
	List<Ask> asks = new ArrayList<Ask>();
	private AskAdapter adapter;
	View footerView;

	ProgressBar footerProgress;
	TextView footerMoreText;


	// Serves as both the request size and the threshold: a page shorter than this marks the list
	// as fully loaded.
	private final int pageSize = 20;

	private LinearLayout headRightButton;

	@Override
	public void onAttach(Activity paramActivity) {
		super.onAttach(paramActivity);
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		LogUtil.error("NewsFragment onCreateView");
		View contentView = paramLayoutInflater.inflate(
				R.layout._freagment_ask, paramViewGroup, false);
		this.headRightButton = ((LinearLayout) contentView
				.findViewById(R.id.head_btn_right_ask));
		this.headRightButton.setOnClickListener(new AskDialogClickListener(this));
		// initViews creates the adapter, list and footer views that mergeAsks writes to, so it
		// must run before the first load request.
		initViews(paramLayoutInflater, contentView);
		loadAsks(1, 2);
		return contentView;
	}

	// Merges a loaded page into asks: an item whose id is already present is replaced in place, and
	// new items are inserted in page order next to their matched neighbours (appended when nothing
	// matches), so duplicates never accumulate. With 20 old items and a page of 20 that share
	// 5 ids, the list ends with 35 items.
	void mergeAsks(ArrayList<Ask> list, int dataType) {
		LogUtil.error("旧数据量为" + asks.size());
		// Example: asks ids [5,4,3] and page [7,6,5]. The scan finds 5 at index 0, so 7 and 6 go
		// in at 0 and 1 and 5 is replaced, giving [7,6,5,4,3].
		if (asks.size() > 0) {
			int insertAt = asks.size();
			for (Ask news : list) {
				int index = indexOfAsk(news);
				if (index >= 0) {
					insertAt = index;
					break;
				}
			}
			for (Ask news : list) {
				// Looked up again against the list as already changed by earlier inserts, so the
				// indexes stay current.
				int oldIndex = indexOfAsk(news);
				if (oldIndex >= 0) {
					LogUtil.error("发现重复数据" + news.getId());
					asks.set(oldIndex, news);
					insertAt = oldIndex + 1;
				} else {
					asks.add(insertAt++, news);
				}
			}
		} else {
			int size = list.size();
			for (int i = 0; i < size; i++) {
				asks.add(list.get(i));
			}
		}
		// Tests only this page's size. An empty page gets tag 3 here, then tag 4 below if the
		// adapter also holds nothing.
		if (list.size() < pageSize) {
			pullListView.setTag(3);
			adapter.notifyDataSetChanged();
			footerMoreText.setText(R.string.load_full);
		} else {
			pullListView.setTag(1);
			adapter.notifyDataSetChanged();
			footerMoreText.setText(R.string.load_more);
		}

		if (adapter.getCount() == 0) {
			pullListView.setTag(4);
			footerMoreText.setText(R.string.load_empty);
		}
		LogUtil.error("发现了新数据........");
		// Runs on every path, so the refresh header and footer spinner stop after any page.
		pullListView.onRefreshComplete();
		footerProgress.setVisibility(View.GONE);
		LogUtil.error("handler处理完毕.");
	}

	private int indexOfAsk(Ask ask) {
		for (int i = 0; i < asks.size(); i++) {
			if (asks.get(i).getId() == ask.getId()) {
				return i;
			}
		}
		return -1;
	}

	private void initViews(LayoutInflater inflater, View contentView) {
		adapter = new AskAdapter(getActivity(), asks,
				R.layout._freagment_ask_item);

		footerView = inflater.inflate(R.layout.listview_footer, null);
		footerMoreText = (TextView) footerView
				.findViewById(R.id.listview_foot_more);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.listview_foot_progress);

		pullListView = (PullToRefreshListView) contentView
				.findViewById(R.id.android_list);
		pullListView.addFooterView(footerView);
		pullListView.setAdapter(adapter);
		pullListView.setOnItemClickListener(new AskItemClickListener(this));

		pullListView.setOnScrollListener(new AskScrollListener(this));
		pullListView.setOnRefreshListener(new AskPullRefreshListener(this));
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
	}
	
	void loadAsks(int page,int type) {
		LogUtil.error("准备初始化工作数据");
		AskListLoader loader = new AskListLoader(app, page,
				pageSize);
		loader.setListener(new AskListCallback(this,type));
		loader.submit();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first load comes from onCreateView; skipping while asks is empty keeps a resume
		// right after creation from sending a second page-1 request.
		if (asks.isEmpty()) {
			return;
		}
		loadAsks(1, 2);
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	

}
