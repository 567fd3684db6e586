/*
 * Base page that stores the Application as AppContext, wires the title bar's back button and title
 * text, and owns one loading dialog created on first use. onCreate fills the four context fields.
 * onContentChanged runs after each setContentView, so any layout with R.id.back gets the back
 * listener. All the show and hide aliases funnel into showProgress and hideProgress, and onDestroy
 * dismisses the dialog.
 */
package com.brabelio.lib.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.dialog.LoadingDialog;

/**
 * 所有页面的基类：提供应用上下文、标题栏、返回按钮和加载提示框。
 */
public class BaseActivity extends FragmentActivity {

	/**
	 * 应用上下文。app、appContext、context、baseActivity 指向同一个 Application，
	 * 各页面和它们的监听器按不同的名字使用它。
	 */
	public AppContext app;
	public AppContext appContext;
	public AppContext context;
	public AppContext baseActivity;

	/** 加载提示框，第一次显示时创建 */
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All four fields hold the same object. They stay null until this onCreate has run, so
		// subclasses must call super.onCreate before using them.
		this.app = (AppContext) getApplication();
		this.appContext = this.app;
		this.context = this.app;
		this.baseActivity = this.app;
	}

	/**
	 * 布局设置后，为标题栏中的返回按钮(R.id.back)绑定 doBack。
	 */
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		View back = findViewById(R.id.back);
		if (back != null) {
			back.setOnClickListener(new BackClickListener(this));
		}
	}

	/**
	 * 标题栏返回按钮，关闭当前页面。
	 */
	public void doBack(View v) {
		finish();
	}

	/**
	 * 设置标题栏(R.id.title)的文字
	 */
	public void setTitleText(String title) {
		TextView titleView = (TextView) findViewById(R.id.title);
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	public void setHeaderTitle(String title) {
		setTitleText(title);
	}

	public void setTitleBar(String title) {
		setTitleText(title);
	}

	/**
	 * 显示加载提示框，message 为提示文字
	 */
	public void showProgress(String message) {
		// A page that is already finishing never shows the dialog. This also means no dialog gets
		// created for it.
		if (isFinishing()) {
			return;
		}
		if (this.loadingDialog == null) {
			this.loadingDialog = new LoadingDialog(this);
		}
		// Because the same dialog is reused, a second call while it is showing only changes the
		// text. A null message becomes empty text.
		this.loadingDialog.setTitle(message == null ? "" : message);
		if (!this.loadingDialog.isShowing()) {
			this.loadingDialog.show();
		}
	}

	public void hideProgress() {
		if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
			this.loadingDialog.dismiss();
		}
	}

	public void dismissProgress() {
		hideProgress();
	}

	public void showLoading(String message) {
		showProgress(message);
	}

	public void showLoading() {
		showProgress("加载中");
	}

	public void hideLoading() {
		hideProgress();
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog is not left showing on a page that is
		// being destroyed.
		hideProgress();
		super.onDestroy();
	}
}
