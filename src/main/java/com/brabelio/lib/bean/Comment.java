/*
 * Bean for one question comment with snake_case fields. It adds no behaviour beyond getters,
 * setters and the BaseBean error fields.
 */
package com.brabelio.lib.bean;

/**
 * 题目评论
 */
public class Comment extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int id;
	private String comment_content;
	/**
	 * Kept as a string, never parsed into a time.
	 */
	private String comment_datetime;
	/**
	 * comment_ding, comment_jing and comment_zan_i are int flags rather than booleans, and the
	 * setters store any value.
	 */
	private int comment_ding;	//置顶
	private int comment_jing;	//精华
	/**
	 * A single string, not a list, so a comment holds at most one reply text here.
	 */
	private String comment_reply;
	private String comment_user_name;
	private String comment_user_avatar;
	/**
	 * comment_zan is a count and comment_zan_i a per-viewer flag. Changing one does not touch the
	 * other, so a like toggle must update both.
	 */
	private int comment_zan;	//点赞数
	private int comment_zan_i;	//我是否已点赞

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getComment_content() {
		return comment_content;
	}

	public void setComment_content(String comment_content) {
		this.comment_content = comment_content;
	}

	public String getComment_datetime() {
		return comment_datetime;
	}

	public void setComment_datetime(String comment_datetime) {
		this.comment_datetime = comment_datetime;
	}

	public int getComment_ding() {
		return comment_ding;
	}

	public void setComment_ding(int comment_ding) {
		this.comment_ding = comment_ding;
	}

	public int getComment_jing() {
		return comment_jing;
	}

	public void setComment_jing(int comment_jing) {
		this.comment_jing = comment_jing;
	}

	public String getComment_reply() {
		return comment_reply;
	}

	public void setComment_reply(String comment_reply) {
		this.comment_reply = comment_reply;
	}

	public String getComment_user_name() {
		return comment_user_name;
	}

	public void setComment_user_name(String comment_user_name) {
		this.comment_user_name = comment_user_name;
	}

	public String getComment_user_avatar() {
		return comment_user_avatar;
	}

	public void setComment_user_avatar(String comment_user_avatar) {
		this.comment_user_avatar = comment_user_avatar;
	}

	public int getComment_zan() {
		return comment_zan;
	}

	public void setComment_zan(int comment_zan) {
		this.comment_zan = comment_zan;
	}

	public int getComment_zan_i() {
		return comment_zan_i;
	}

	public void setComment_zan_i(int comment_zan_i) {
		this.comment_zan_i = comment_zan_i;
	}
}
