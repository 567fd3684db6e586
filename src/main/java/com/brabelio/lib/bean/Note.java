/*
 * Bean for one question note as kept locally and uploaded by NoteSyncTask. SyncTask.toJson reads
 * declared fields reflectively, so every instance field here, including sync and delFlag, goes
 * into the upload JSON.
 */
package com.brabelio.lib.bean;

/**
 * 题目笔记
 */
public class Note extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Renaming any field changes the JSON key sent by SyncTask.toJson, since keys come from field
	 * names.
	 */
	private int id;
	private int appId;
	private int questionId;
	private String noteContent;
	private int noteCategory;
	/**
	 * createdAt and updatedAt are longs with no unit fixed by this class.
	 */
	private long createdAt;
	private long updatedAt;
	/**
	 * delFlag and sync are int flags stored as given; setters do no checks.
	 */
	private int delFlag;
	private int sync;	//是否已同步

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public int getQuestionId() {
		return questionId;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	public String getNoteContent() {
		return noteContent;
	}

	public void setNoteContent(String noteContent) {
		this.noteContent = noteContent;
	}

	public int getNoteCategory() {
		return noteCategory;
	}

	public void setNoteCategory(int noteCategory) {
		this.noteCategory = noteCategory;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public long getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public int getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(int delFlag) {
		this.delFlag = delFlag;
	}

	public int getSync() {
		return sync;
	}

	public void setSync(int sync) {
		this.sync = sync;
	}
}
