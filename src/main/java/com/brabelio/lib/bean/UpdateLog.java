/*
 * Serializable bean holding one update-log entry for a question: the question id, the log text and
 * its creation time kept as a string, with plain getters and setters.
 */
package com.brabelio.lib.bean;

/**
 * 题目更新日志
 */
public class UpdateLog extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int qid;	//题目ID
	private String log;
	private String createdAt;

	public int getQid() {
		return qid;
	}

	public void setQid(int qid) {
		this.qid = qid;
	}

	public String getLog() {
		return log;
	}

	public void setLog(String log) {
		this.log = log;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}
}
