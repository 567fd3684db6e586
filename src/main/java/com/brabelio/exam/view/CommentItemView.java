/*
 * A list row that shows one comment: author, time, text, vote count, reply text, tag icons and
 * avatar. setComment fills the cached child views from a Comment and keeps it for voting. The best
 * button's listener calls requestVote, which sends a CommentVoteLoader request; its
 * CommentItemCallback calls setComment again with the updated comment. Call setTheme before
 * setComment, because setComment reads the stored theme to pick the vote icon, while setTheme only
 * restyles the reply background.
 */
package com.brabelio.exam.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.loader.task.CommentVoteLoader;
import com.brabelio.lib.bean.Comment;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.BitmapFileStore;
import com.brabelio.lib.util.ImageLoader;
import com.brabelio.lib.util.StringUtils;

public class CommentItemView extends LinearLayout {

	private TextView authorView;
	private TextView timeView;
	private TextView contentView;
	private TextView replyView;
	private TextView replyTextView;
	private TextView bestCountView;
	private SampleCircleImageView avatarView;
	private ImageView dingTagView;
	private ImageView jingTagView;
	private ImageView bestImageView;
	private ImageView replyImageView;
	private LinearLayout bestButton;
	private LinearLayout replyButton;
	/**
	 * Last comment bound by setComment; requestVote does nothing while it is null.
	 */
	private Comment comment;
	/**
	 * Stored by setTheme and compared with the NIGHT constant when choosing vote icons.
	 */
	private int theme;
	private ImageLoader imageLoader;

	public CommentItemView(Context context) {
		super(context);
		// Inflates item_comment with this view as parent, so the findViewById calls in bindViews
		// search this row.
		View view = inflate(context, R.layout.item_comment, this);
		imageLoader = new ImageLoader();
		bindViews(view);
	}

	private void bindViews(View view) {
		authorView = (TextView) this.findViewById(R.id.comment_author);
		timeView = (TextView) this.findViewById(R.id.comment_datetime);
		contentView = (TextView) this.findViewById(R.id.comment_content);
		replyView = (TextView) this.findViewById(R.id.comment_reply);
		replyTextView = (TextView) this.findViewById(R.id.comment_reply_text);
		avatarView = (SampleCircleImageView) this.findViewById(R.id.comment_avatar);
		dingTagView = (ImageView) this.findViewById(R.id.comment_tag_ding);
		jingTagView = (ImageView) this.findViewById(R.id.comment_tag_jing);
		bestImageView = (ImageView) this.findViewById(R.id.comment_best_img);
		bestCountView = (TextView) this.findViewById(R.id.comment_best_count);
		replyImageView = (ImageView) this.findViewById(R.id.comment_reply_img);

		bestButton = (LinearLayout) this.findViewById(R.id.comment_btn_best);
		replyButton = (LinearLayout) this.findViewById(R.id.comment_btn_reply);
		// Only the best button gets a listener; the reply button has none and setComment hides it.
		bestButton.setOnClickListener(new CommentItemClickListener(this));
	}

	public void setComment(Comment comment) {
		this.comment = comment;
		authorView.setText(comment.getComment_user_name());
		contentView.setText(comment.getComment_content());
		timeView.setText(comment.getComment_datetime());
		// The count is converted to text explicitly, because passing a bare int to setText would
		// be read as a string resource id.
		bestCountView.setText(String.valueOf(comment.getComment_zan()));

		// Each tag icon shows only when its counter is positive, so 0 or a negative value hides
		// it.
		dingTagView.setVisibility(comment.getComment_ding() > 0 ? VISIBLE : GONE);
		jingTagView.setVisibility(comment.getComment_jing() > 0 ? VISIBLE : GONE);
		// An empty reply hides the reply view; otherwise the reply is parsed as HTML so its markup
		// renders as styled text.
		if(StringUtils.isEmpty(comment.getComment_reply())) {
			replyView.setVisibility(GONE);
		} else {
			replyView.setText(Html.fromHtml(comment.getComment_reply()));
			replyView.setVisibility(VISIBLE);
		}
		replyButton.setVisibility(GONE);
		// A value of 1 selects the checked vote icon and any other value the default one, each
		// with a night variant under the NIGHT theme.
		if(comment.getComment_zan_i() == 1) {
			bestImageView.setImageResource(theme == com.brabelio.lib.config.Constants.NIGHT ? R.drawable.icon_zan_checked_night : R.drawable.icon_zan_checked);
		} else {
			bestImageView.setImageResource(theme == com.brabelio.lib.config.Constants.NIGHT ? R.drawable.icon_zan_default_night : R.drawable.icon_zan_default);
		}
		// With an avatar URL, the bundled image shows as a placeholder until the download
		// finishes; without one, that image is shown directly.
		if(!StringUtils.isEmpty(comment.getComment_user_avatar())) {
			imageLoader.displayWithPlaceholder(comment.getComment_user_avatar(), avatarView,
					BitmapFileStore.toBitmap(getContext().getDrawable(R.drawable.zongtiku_108)));
		} else {
			avatarView.setImageBitmap(BitmapFileStore.toBitmap(getContext().getDrawable(R.drawable.zongtiku_108)));
		}
	}

	public void setTheme(int theme) {
		this.theme = theme;
		// Every listed theme except NIGHT uses the same reply background. An unlisted value is
		// still stored but keeps the previous background.
		if(theme == com.brabelio.lib.config.Constants.THEME_1) {
			replyView.setBackgroundResource(R.drawable.icon_reply_back);
		} else if(theme == com.brabelio.lib.config.Constants.THEME_2) {
			replyView.setBackgroundResource(R.drawable.icon_reply_back);
		} else if(theme == com.brabelio.lib.config.Constants.THEME_3) {
			replyView.setBackgroundResource(R.drawable.icon_reply_back);
		} else if(theme == com.brabelio.lib.config.Constants.THEME_4) {
			replyView.setBackgroundResource(R.drawable.icon_reply_back);
		} else if(theme == com.brabelio.lib.config.Constants.THEME_5) {
			replyView.setBackgroundResource(R.drawable.icon_reply_back);
		} else if(theme == com.brabelio.lib.config.Constants.NIGHT) {
			replyView.setBackgroundResource(R.drawable.icon_reply_back_night);
		}
	}
	/**
	 * 评论投票
	 * @param voteType
	 */
	void requestVote(int voteType) {
		// Without a bound comment there is no id to vote on, so the call is skipped. The
		// application context must be an AppContext for the cast to work.
		if(comment != null) {
			// The loader's result rebinds this row through the callback.
			CommentVoteLoader loader = new CommentVoteLoader((AppContext)getContext().getApplicationContext(), comment.getId(), voteType);
			loader.setCallback(new CommentItemCallback(this));
			loader.submit();
		}
	}
}
