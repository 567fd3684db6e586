/*
 * Handles a comment submission. The input is disabled while the submit runs and re-enabled on
 * error or success. On success, if no comments are shown yet, page 1 is reloaded. Otherwise the
 * returned comment is labelled as the user's own, given the current user's avatar, inserted
 * through the view and shown after the list is refreshed and resized. A toast then confirms the
 * submission.
 */
package com.brabelio.exam.view;

import com.brabelio.lib.bean.Comment;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.net.loader.CommentSubmitTask;
import com.brabelio.lib.util.AppUtil;

class CommentSubmitCallback implements CommentSubmitTask.SubmitListener {
    final CommentView view;

    CommentSubmitCallback(CommentView commentView) {
        this.view = commentView;
    }

    @Override
    public void onSubmitStart(String str) {
        this.view.inputView.setEnabled(false);
    }

    @Override
    public void onSubmitError(String str) {
        this.view.inputView.setEnabled(true);
        AppUtil.showToast(this.view.getContext(), str);
    }

    @Override
    public void onSubmitSuccess(Comment comment) {
        this.view.inputView.setEnabled(true);
        this.view.inputView.setText("");
        // With nothing listed yet there is no list to merge into, so the first page is fetched.
        if (this.view.comments.size() == 0) {
            this.view.loadComments(1, true);
        } else {
            comment.setComment_user_name("我自己");
            // Stays empty when the application has no current user.
            String str = "";
            AppContext app = (AppContext) this.view.getContext().getApplicationContext();
            if (app.getCurrentUser() != null) {
                str = app.getCurrentUser().getHeadimgurl();
            }
            comment.setComment_user_avatar(str);
            this.view.updateComment(comment);
            this.view.adapter.notifyDataSetChanged();
            AppUtil.setListViewHeightToContent(this.view.listView);
        }
        AppUtil.showToast(this.view.getContext(), "提交成功");
    }
}
