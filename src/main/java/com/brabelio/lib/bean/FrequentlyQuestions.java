/*
 * Bean pairing one frequently asked question with its answer text. It has no id, so entries are
 * told apart only by their content.
 */
package com.brabelio.lib.bean;

/**
 * 常见问题
 */
public class FrequentlyQuestions extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String question;
	private String answer;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
