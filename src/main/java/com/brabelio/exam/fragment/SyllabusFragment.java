/*
 * Shows the exam syllabus as a tree list whose item list starts empty, and submits a
 * SyllabusLoader as soon as the view is made. The title, left and right header buttons get
 * listeners that are each given this fragment, and the loading views are kept in fields beside the
 * adapter.
 */
package com.brabelio.exam.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.SyllabusAdapter;
import com.brabelio.lib.loader.SyllabusLoader;
import com.brabelio.lib.bean.Syllabus;
import com.brabelio.lib.ui.BaseFragment;
import com.brabelio.lib.util.LogUtil;

import java.util.ArrayList;

@SuppressLint({ "ValidFragment", "NewApi" })
public class SyllabusFragment extends BaseFragment
{
	private ListView syllabusTree;
	SyllabusAdapter syllabusAdapter;
	// The list handed to the adapter when it is created; it starts empty.
	private ArrayList<Syllabus> syllabusItems = new ArrayList<Syllabus>();

	LinearLayout loadingLayout;
	TextView loadingInfo;
	ProgressBar loadingProgress;
	private LinearLayout headBtnRight;
	private LinearLayout headBtnLeft;

	@SuppressLint("NewApi")
	public final static Fragment newInstance()
	{
		return new SyllabusFragment();
	}
	
	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		LogUtil.error("NewsFragment onCreateView");
		View v = inflater.inflate(R.layout._syllabus,
				container, false);

		TextView toggleTitle = (TextView) v.findViewById(R.id.title);
		syllabusTree = (ListView) v.findViewById(R.id.id_tree);
		loadingLayout = (LinearLayout) v
				.findViewById(R.id.syllabus_loading_layout);
		loadingInfo = (TextView) v.findViewById(R.id.syllabus_loading_info);
		loadingProgress = (ProgressBar) v
				.findViewById(R.id.syllabus_loading_progress);

		headBtnRight = v.findViewById(R.id.head_btn_right);
		headBtnLeft = v.findViewById(R.id.head_btn_left);

		toggleTitle.setText("考试大纲");
		// If the adapter cannot be built the error is only printed, the list stays without an
		// adapter, and loading still starts below.
		try
		{
			// 生成树型分组
			syllabusAdapter = new SyllabusAdapter(syllabusTree, appContext,
					syllabusItems, 10);
			syllabusAdapter
					.setListener(new SyllabusTreeClickListener(this));
			syllabusTree.setAdapter(syllabusAdapter);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// false asks for a normal load rather than a refresh; the flag goes straight to
		// SyllabusLoader.
		loadSyllabus(false);

		toggleTitle.setOnClickListener(new SyllabusRefreshClickListener(this));
		headBtnLeft.setOnClickListener(new SyllabusReloadClickListener(this));
		headBtnRight.setOnClickListener(new ShareClickListener(this));

		return v;
	}

	/**
	 * 加载大纲文件
	 */
	void loadSyllabus(boolean isRefresh)
	{
		// Each call creates and submits a new loader whose result goes to SyllabusLoadCallback for
		// this fragment.
		SyllabusLoader syllabusLoader = new SyllabusLoader(
				appContext, isRefresh);
		syllabusLoader.setListener(new SyllabusLoadCallback(this));
		syllabusLoader.submit();

		return;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Init Fragment level's variable(s)
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}
}
