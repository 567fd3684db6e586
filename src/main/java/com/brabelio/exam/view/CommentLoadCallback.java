/*
 * Updates a comment view while a comment-list load runs. On start it shows the progress indicator
 * and a loading message. On error it hides the indicator and shows the error text. On success it
 * appends the page to the view's comment list, refreshes the adapter, resizes the list to fit its
 * content and updates the count. Both the error and the success callbacks clear the view's loading
 * flag.
 */
package com.brabelio.exam.view;

import com.brabelio.lib.bean.CommentList;
import com.brabelio.lib.loader.CommentListLoader;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.LogUtil;

class CommentLoadCallback implements CommentListLoader.CommentListListener {
    final CommentView view;

    CommentLoadCallback(CommentView commentView) {
        this.view = commentView;
    }

    @Override
    public void onStart(String str) {
        LogUtil.error("--> start to get data");
        // 0 is View.VISIBLE.
        this.view.loadMoreProgress.setVisibility(0);
        this.view.loadMoreText.setText("正在加载");
    }

    @Override
    public void onError(String str) {
        LogUtil.error("--> get comment error :" + str);
        // 8 is View.GONE.
        this.view.loadMoreProgress.setVisibility(8);
        this.view.loadMoreText.setText("错误:" + str);
        this.view.loading = false;
    }

    @Override
    public void onCommentList(CommentList commentList) {
        this.view.loadMoreProgress.setVisibility(8);
        this.view.comments.addAll(commentList.getList());
        this.view.adapter.notifyDataSetChanged();
        AppUtil.setListViewHeightToContent(this.view.listView);
        this.view.countView.setText("(" + this.view.comments.size() + ")");
        // An empty page tells the user no data was found; otherwise the text invites a tap to load
        // more.
        if (commentList == null || commentList.getList().size() == 0) {
            this.view.loadMoreText.setText("没有发现数据");
        } else {
            this.view.loadMoreText.setText("点击加载更多");
        }
        this.view.loading = false;
    }
}
