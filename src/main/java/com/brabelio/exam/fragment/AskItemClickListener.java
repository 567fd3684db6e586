/*
 * Logs a fixed message through LogUtil.error for each item click in the AskFragment list.
 */
package com.brabelio.exam.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.brabelio.lib.util.LogUtil;

class AskItemClickListener implements AdapterView.OnItemClickListener {
	final AskFragment fragment;

	AskItemClickListener(AskFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		LogUtil.error("响应事件setOnItemClickListener");
		if (position != 0 && view == fragment.footerView) {
		}

	}

}
