/*
 * Bean for one question type, plus the id constants other code compares against; e.g.
 * ChatMsgEntity builds its menus as SINGLE_SELECT. count is stored as given, not computed here.
 */
package com.brabelio.lib.bean;

/**
 * 题型，服务器 questions/get_question_types 返回，保存在 qtype 表
 */
public class Qtype extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * These ids run from 1 to 7 with no gaps. The class does not check that a stored id is one of
	 * them.
	 */
	public static final int SINGLE_SELECT = 1;// 单选题
	public static final int MULTI_SELECT = 2;// 多选题
	public static final int JUDGMENT = 3;// 判断题
	public static final int SHORT_ANSWER = 4;// 简答题
	public static final int CASE_ANALYSIS = 5;// 案例分析题
	public static final int SINGLE_SELECT_SAME_QUESTION = 6;// 共用题干单选题
	public static final int SINGLE_SELECT_SAME_ANSWERS = 7;// 共用备选答案单选题

	private int id;
	private String name;
	private String desc;
	private int count;	//题目数量

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
