/*
 * Shows the question-bank channels in a list with pinned section headers, titled with the app name
 * and with the back button hidden. The ChannelAdapter is built from the app context alone, and row
 * clicks go to ChannelItemClickListener, which is given this fragment.
 */
package com.brabelio.exam.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.ChannelAdapter;
import com.brabelio.exam.view.PinnedSectionListView;
import com.brabelio.lib.ui.BaseFragment;
import com.brabelio.lib.util.ResourceUtil;

/**
 * 分栏目的题库
 */
@SuppressLint("NewApi")
public class MultiChannelBaiBaoXiangFragment extends BaseFragment
{
	private View rootView;

	private PinnedSectionListView channelList;
	private ChannelAdapter channelAdapter;

	@SuppressLint("NewApi")
	public final static Fragment newInstance()
	{
		return new MultiChannelBaiBaoXiangFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		rootView = inflater.inflate(
				R.layout.frame_multi_category_baibaoxiang, container,
				false);

		// The title is the app_name string, looked up by name.
		TextView toggleTitle = (TextView) rootView.findViewById(R.id.title);
		toggleTitle.setText(ResourceUtil.getString(appContext,
				"app_name"));
		// The layout must contain a back view, since it is hidden without a null check.
		View backBtn = rootView.findViewById(R.id.back);
		backBtn.setVisibility(View.GONE);

		initList(rootView);
		return rootView;
	}

	/**
	 * 初始化列表
	 *
	 * @param v
	 */
	private void initList(View v)
	{
		// 初始化列表
		channelList = (PinnedSectionListView) v.findViewById(R.id.listView);
		channelAdapter = new ChannelAdapter(appContext);
		channelList.setAdapter(channelAdapter);

		channelList.setOnItemClickListener(new ChannelItemClickListener(this));
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

}
