/*
 * Lists every Soft record from SoftDao in a ListView and narrows it by keyword. Text typed into
 * the filter box reaches FilterWatcher. quickFilter writes a clicked view's tag into that same
 * box, so both paths use one filter route, and filterSofts does the matching.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.SoftListAdapter;
import com.brabelio.lib.bean.Soft;
import com.brabelio.lib.dao.SoftDao;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppListActivity extends BaseActivity{
	private ListView appsListView;
	List<Soft> softs;
	private TextView tipsView;
	
	SoftListAdapter adapter;
	EditText filterInput;
	private TextWatcher filterWatcher = new FilterWatcher(this);
	Comparator<Soft> comparator = new SoftComparator(this);
	private TextView titleView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_applist);

		tipsView = (TextView) findViewById(R.id.title_tips);
		tipsView.setSelected(true);
		tipsView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		
		initViews();
		initListeners();
	}
	
	/**
	 * Writing the tag into filterInput fires the registered TextWatcher, so the filtering happens
	 * there rather than in this method.
	 */
	public void quickFilter(View view){
		String keyword = (String) view.getTag();
		
		filterInput.setText(keyword);
	}
	
	// keeps only softs whose keywords match, sorted by the number of matches
	List<Soft> filterSofts(List<Soft> softs,String keywords){
		// Null or blank input returns the given list unchanged, and no search_count is touched.
		if(keywords==null||keywords.trim().length()==0){
			return softs;
		}
		List<Soft> list = new ArrayList<Soft>();
		for (Soft soft : softs) {
			int count = 0;
			String[] softKeywords = new String[]{};
			
			if(soft.getSoft_keywords()!=null){
				softKeywords = soft.getSoft_keywords().split(",");
			}
			for (int i = 0; i < softKeywords.length; i++) {
				// A match is containment in either direction, using the untrimmed input: input
				// "math" against entries "math,mathematics,english" counts 2. An empty entry left
				// by a doubled comma always matches.
				if(keywords.contains(softKeywords[i])||softKeywords[i].contains(keywords)){
					count++;
				}
			}
			
			if(count>0){
				// search_count is written on the shared Soft objects, so a soft that does not
				// match keeps the value from an earlier search.
				soft.setSearch_count(count);
				LogUtil.error(soft.getSoft_name()+":"+count);
				list.add(soft);
			}
		}
		Collections.sort(list, comparator);
		
		softs = list;
		return softs;
	}
	
	private void initViews(){
		titleView = (TextView) findViewById(R.id.title);
		filterInput = (EditText) findViewById(R.id.filter_keywords);
		
		titleView.setText("总题库系列产品");
		
		appsListView = (ListView)findViewById(R.id.apps_listView);
		softs = SoftDao.listAll();
		
		adapter = new SoftListAdapter(app, softs);
		
		appsListView.setAdapter(adapter);
		appsListView.setOnItemClickListener(new ItemClickListener(this));
	}
	
	private void initListeners(){
		tipsView.setOnClickListener(new TitleClickListener(this));
		// initViews must run before this, because it assigns tipsView and filterInput.
		filterInput.addTextChangedListener(filterWatcher);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
