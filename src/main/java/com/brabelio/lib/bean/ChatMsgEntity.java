/*
 * Model for one chat row: either plain text or a question card built by the factory methods,
 * optionally with labelled buttons whose click listeners are stored alongside. It is not a
 * BaseBean and not Serializable, and it holds View listeners directly.
 */
package com.brabelio.lib.bean;

import android.view.View;

/**
 * 聊天列表中的一条消息：文字或题目卡片，可带左右两个按钮。
 * MSG_LEFT / MSG_RIGHT 同时用作列表的 view type，必须在 0..1 之间。
 */
public class ChatMsgEntity {

	public static final int MSG_LEFT = 0;// 对方(左侧)
	public static final int MSG_RIGHT = 1;// 自己(右侧)

	/**
	 * New entities default to the right side; only the question factories switch to MSG_LEFT.
	 */
	private int sender = MSG_RIGHT;
	private String text;
	private Question question;
	/**
	 * Untyped Object stored and returned unchanged; the code that receives it decides its type.
	 */
	private Object callback;
	/**
	 * No factory sets contentType, so it stays 0 unless a caller sets it.
	 */
	private int contentType;
	private String leftButton;
	private View.OnClickListener leftButtonListener;
	private String rightButton;
	private View.OnClickListener rightButtonListener;

	public static ChatMsgEntity createMessage(String text, int sender) {
		ChatMsgEntity entity = new ChatMsgEntity();
		entity.setSender(sender);
		entity.setText(text);
		return entity;
	}

	/**
	 * 左侧的题目消息
	 */
	public static ChatMsgEntity createMessage(Question question, Object callback) {
		ChatMsgEntity entity = new ChatMsgEntity();
		entity.setSender(MSG_LEFT);
		entity.setQuestion(question);
		entity.setCallback(callback);
		return entity;
	}

	/**
	 * 左侧的选择题形式的菜单，answers 格式同题目选项 "@A.xxx@B.xxx"
	 */
	public static ChatMsgEntity createMessage(String subject, String answers, Object callback) {
		// Wraps the menu as a single-choice Question so it takes the same question-card form as a
		// real question.
		Question question = new Question();
		question.setSubject(subject);
		question.setAnswers(answers);
		question.setTypeId(Qtype.SINGLE_SELECT);
		return createMessage(question, callback);
	}

	/**
	 * Returns true only when sender is MSG_LEFT (0); the default MSG_RIGHT gives false.
	 */
	public boolean isSender() {
		return sender == MSG_LEFT;
	}

	public boolean isQuestion() {
		return question != null;
	}

	public int getSender() {
		return sender;
	}

	public void setSender(int sender) {
		this.sender = sender;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Question getQuestion() {
		return question;
	}

	public void setQuestion(Question question) {
		this.question = question;
	}

	public Object getCallback() {
		return callback;
	}

	public void setCallback(Object callback) {
		this.callback = callback;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public String getLeftButton() {
		return leftButton;
	}

	public View.OnClickListener getLeftButtonListener() {
		return leftButtonListener;
	}

	/**
	 * Label and listener are set together, so one cannot be replaced without the other.
	 */
	public void setLeftButton(String text, View.OnClickListener listener) {
		this.leftButton = text;
		this.leftButtonListener = listener;
	}

	public String getRightButton() {
		return rightButton;
	}

	public View.OnClickListener getRightButtonListener() {
		return rightButtonListener;
	}

	public void setRightButton(String text, View.OnClickListener listener) {
		this.rightButton = text;
		this.rightButtonListener = listener;
	}
}
