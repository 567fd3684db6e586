/*
 * Builds a titled screen with its back button hidden and a grid whose SimpleAdapter binds each
 * map's ItemImage and ItemText values to the matching views of a _category_item row. The content
 * list starts empty and nothing here fills it. The same list instance goes to
 * CategoryItemClickListener together with this fragment.
 */
package com.brabelio.exam.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.ui.BaseFragment;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.views.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint({"ValidFragment","NewApi"})
public class CategoryFragment extends BaseFragment {

	@Override
	public void onAttach(Activity paramActivity) {
		super.onAttach(paramActivity);
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		LogUtil.error("NewsFragment onCreateView");
		View contentView = paramLayoutInflater.inflate(R.layout._category2, paramViewGroup, false);
		initGrid(contentView);
		TextView titileView = (TextView)contentView.findViewById(R.id.title);
		titileView.setText("体裁分类");
		// There is no null check here, so the _category2 layout must contain R.id.back.
		contentView.findViewById(R.id.back).setVisibility(View.GONE);
		return contentView;
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
	}
	
	private void initGrid(View contentView){
		MyGridView grid = (MyGridView)contentView.findViewById(R.id.category_grid_1);
		ArrayList<HashMap<String, Object>> content = new ArrayList<HashMap<String, Object>>();
		// Keys and view ids pair by array position, so reordering one array without the other
		// mismatches them.
		SimpleAdapter adapter = new SimpleAdapter(getActivity(), content, R.layout._category_item, new String[] {  
			"ItemImage","ItemText"}, new int[] {R.id.ItemImage,R.id.ItemText});
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new CategoryItemClickListener(this, content));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
