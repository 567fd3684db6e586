/*
 * Handles taps on the comment list. Only a tap on the CommentView's footer row does anything: it
 * pre-increments pageIndex, so the request asks for page n+1 and the stored index stays at that
 * page.
 */
package com.brabelio.exam.view;

import android.view.View;
import android.widget.AdapterView;

import com.brabelio.lib.util.LogUtil;

class CommentItemSelectListener implements AdapterView.OnItemClickListener {

	final CommentView commentView;

	CommentItemSelectListener(CommentView commentView) {
		this.commentView = commentView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtil.error("-->响应事件setOnItemClickListener");
		if (view == commentView.footerView) {
			commentView.loadComments(++commentView.pageIndex, false);
		}
	}
}
