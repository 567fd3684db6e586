/*
 * Serializable record of one answer given during practice: the question, the practice mode, the
 * chosen answer and its text, whether it was right, the time spent, and flags for deletion and
 * syncing. The no-argument constructor leaves every field at its default except the creation time.
 * The six-argument constructor fills the core fields and resets both flags.
 */
package com.brabelio.lib.bean;

/**
 * 用户在练习过程中的答题记录。
 */
public class Practice extends BaseBean {

	private static final long serialVersionUID = -646075273133874053L;

	/**
	 * Mode codes meant for practice_type; neither the constructor nor the setter checks a value
	 * against them.
	 */
	public static int SEQUENCE_MOD = 1;// 顺序练习

	public static int CHAPTER_MOD = 2;// 章节练习

	public static int SPECIAL_MOD = 3;// 专项练习

	public static int RANDOM_MOD = 4;// 随机练习

	public static int SEARCH_MOD = 5;// 题库搜索练习

	public static int WRONG_MOD = 6;// 错题练习

	public static int FAV_MOD = 7;// 收藏练习

	public static int SIMULATION_MOD = 8;// 模拟考试练习

	public static int HISEXAM_MOD = 9;// 历年真题练习

	public static int TOP20_MOD = 10;// 高频必考题

	public static int REVIEW_MOD = 11;// 人工测评练习

	public static int REPORT_WRONG_MOD = 12;// 纠错练习

	/**
	 * Outcome codes for right; a Practice built with the no-argument constructor has right 0,
	 * which matches neither code.
	 */
	public static int WRONG = -1;

	public static int RIGHT = 1;
	
	private int id;
	
	private int report_id;

	private int question_id;

	private int practice_type;

	private String my_answer;
	
	private String my_answer_text;

	private int right; // {-1（错）,1（对）,}

	private int del_flag;

	/**
	 * Creation time in whole seconds since the Unix epoch, cast to int. The field initializer sets
	 * it, and the six-argument constructor sets it again. Example: 1,700,000,000,123 ms becomes
	 * 1,700,000,000.
	 */
	private int time = (int) (System.currentTimeMillis() / 1000);

	private int sync;

	private int residence_time;

	/**
	 * Kept as a long, unlike the int residence_time. Neither constructor sets residence_time, so
	 * it stays 0 until setResidence_time is called.
	 */
	private long spend_time;


	public Practice() {
	}

	/**
	 * Builds a new record that is not deleted and not synced: del_flag and sync are forced to 0
	 * and time is refreshed to now. id, residence_time and my_answer_text keep their defaults.
	 */
	public Practice(int report_id, int question_id, int practice_type, String my_answer, int right, long spend_time) {
		this.report_id = report_id;
		this.question_id = question_id;
		this.practice_type = practice_type;
		this.my_answer = my_answer;
		this.right = right;
		this.del_flag = 0;
		this.sync = 0;
		this.spend_time = spend_time;
		this.time = (int) (System.currentTimeMillis() / 1000);
	}

	public int getReport_id() {
		return report_id;
	}

	public void setReport_id(int report_id) {
		this.report_id = report_id;
	}

	public int getDel_flag() {
		return del_flag;
	}

	public void setDel_flag(int del_flag) {
		this.del_flag = del_flag;
	}

	public long getSpend_time() {
		return spend_time;
	}

	public void setSpend_time(long spend_time) {
		this.spend_time = spend_time;
	}

	public int getSync() {
		return sync;
	}

	public void setSync(int sync) {
		this.sync = sync;
	}

	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(int question_id) {
		this.question_id = question_id;
	}

	public int getPractice_type() {
		return practice_type;
	}

	public void setPractice_type(int practice_type) {
		this.practice_type = practice_type;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getMy_answer() {
		return my_answer;
	}

	public void setMy_answer(String my_answer) {
		this.my_answer = my_answer;
	}

	public int getResidence_time() {
		return residence_time;
	}

	public void setResidence_time(int residence_time) {
		this.residence_time = residence_time;
	}

	public String getMy_answer_text() {
		return my_answer_text;
	}

	public void setMy_answer_text(String my_answer_text) {
		this.my_answer_text = my_answer_text;
	}

}
