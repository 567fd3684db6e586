/*
 * Inflates the task layout and makes the whole root view clickable through TestClickListener,
 * which is given this fragment; the other lifecycle overrides only call the superclass.
 */
package com.brabelio.exam.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brabelio.exam.R;
import com.brabelio.lib.ui.BaseFragment;
import com.brabelio.lib.util.LogUtil;

@SuppressLint({ "ValidFragment", "NewApi" })
public class TaskFragment extends BaseFragment
{
	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		LogUtil.error("NewsFragment onCreateView");
		View view= inflater.inflate(R.layout._freagment_task, container, false);
		
		// The listener sits on the root view, so a tap that no child view consumes reaches it.
		view.setOnClickListener(new TestClickListener(this));

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Init Fragment level's variable(s)
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}
}
