/*
 * A small focusable popup menu with two entries, show-all and refresh. A click on either is
 * forwarded to the optional callback, and the menu then dismisses itself.
 */
package com.brabelio.exam.dialog2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brabelio.exam.R;
import com.brabelio.lib.dialog.BasePopupWindow;

public class MenuPopupWindow extends BasePopupWindow implements View.OnClickListener {

	private MenuCallback callback;
	private LinearLayout showAllButton;
	private LinearLayout refreshButton;
	
	public MenuPopupWindow(Context context, int w, int h) {
		
		super(LayoutInflater.from(context).inflate(R.layout._popwindow_menu, null), w, h);
		setFocusable(true);
		setOutsideTouchable(true);
		// A background drawable, even an empty ColorDrawable, is what lets the popup close on
		// outside touches and Back on older platform versions.
		ColorDrawable cd = new ColorDrawable();
		setBackgroundDrawable(cd);
		setTouchable(true);
		
		bindViews();
		bindListeners();
	}

	public void bindViews() {
		
		showAllButton = (LinearLayout) findView(R.id.btn_show_all);
		refreshButton = (LinearLayout) findView(R.id.btn_refresh);
	}
	
	public void bindListeners() {
		
		showAllButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		if (callback != null) {
			int id = v.getId();
			if (id == R.id.btn_show_all) {
				callback.onShowAll(true);
			}
			
			if (id == R.id.btn_refresh) {
				callback.onRefresh();
			}
			
		}
		
		// The menu closes after every click, whether or not a callback is set.
		dismiss();
	}
	
	@Override
	public View findView(int id) {
		return contentView.findViewById(id);
	}
	
	public void setCallback(MenuCallback callback) {
		
		this.callback = callback;
	}
	
	public static interface MenuCallback {
		
		public void onShowAll(boolean show);
		public void onRefresh();
	}

	
}
