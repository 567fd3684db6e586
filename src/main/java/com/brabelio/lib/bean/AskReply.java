/*
 * Bean for one reply in a question thread, with id, content and a string creation time. Error
 * fields come from BaseBean, and the class has no behaviour.
 */
package com.brabelio.lib.bean;

/**
 * 问答的回复
 */
public class AskReply extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int id;
	private String content;
	private String createdAt;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
}
