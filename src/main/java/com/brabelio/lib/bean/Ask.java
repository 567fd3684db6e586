/*
 * Serializable bean for one question-and-answer thread: id, question text, reply count and
 * creation time. createdAt is kept as a string, unlike the numeric timestamps in Note or
 * CoinHistory.
 */
package com.brabelio.lib.bean;

/**
 * 问答
 */
public class Ask extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int id;
	private String question;
	private int replyCount;	//回复数
	private String createdAt;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
}
