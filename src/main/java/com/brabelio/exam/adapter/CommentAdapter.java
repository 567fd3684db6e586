package com.brabelio.exam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brabelio.exam.view.CommentItemView;
import com.brabelio.lib.bean.Comment;

import java.util.List;

/**
 * Comment list; each row is a CommentItemView drawn in the current theme.
 */
public class CommentAdapter extends BaseAdapter {
	private Context context;
	private List<Comment> comments;
	private int theme;

	public CommentAdapter(Context context, List<Comment> comments) {
		this.context = context;
		this.comments = comments;
	}

	public void setTheme(int theme) {
		this.theme = theme;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentItemView itemView;
		if (convertView == null) {
			itemView = new CommentItemView(context);
		} else {
			itemView = (CommentItemView) convertView;
		}
		// 先设置主题，再绑定评论
		itemView.setTheme(theme);
		itemView.setComment(comments.get(position));
		return itemView;
	}
}
