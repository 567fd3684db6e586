/*
 * Base fragment that takes the AppContext from its host activity when attached and forwards
 * progress requests to the host when it is a BaseActivity. The four context fields stay null until
 * onAttach. Progress calls from a detached fragment, or from one whose host is of another type, do
 * nothing because the instanceof check fails.
 */
package com.brabelio.lib.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.brabelio.lib.core.AppContext;

/**
 * 所有页面片段的基类：提供应用上下文、打开页面和加载提示框。
 */
public class BaseFragment extends Fragment {

	/**
	 * 应用上下文。activity、app、appContext、hostActivity 指向同一个 Application，
	 * 各片段和它们的监听器按不同的名字使用它。
	 */
	public AppContext activity;
	public AppContext app;
	public AppContext appContext;
	public AppContext hostActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The parameter shadows the field named activity, so the fields are set through this.
		this.app = (AppContext) activity.getApplication();
		this.activity = this.app;
		this.appContext = this.app;
		this.hostActivity = this.app;
	}

	public void openActivity(Intent intent) {
		startActivity(intent);
	}

	public void openActivityForResult(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 显示加载提示框，message 为提示文字；由所在的 BaseActivity 显示
	 */
	public void showProgress(String message) {
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).showProgress(message);
		}
	}

	public void hideProgress() {
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).hideProgress();
		}
	}
}
