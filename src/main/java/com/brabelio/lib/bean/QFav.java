/*
 * Serializable per-question record holding favourite and wrong-answer markers, a sync flag and two
 * int timestamps, all set through plain accessors.
 */
package com.brabelio.lib.bean;

public class QFav extends BaseBean {

	private static final long serialVersionUID = 7549293224130301230L;

	private int id;
	private int question_id;
	private int fav;
	private int sync;
	private int error_exercise;
	private int fav_time;
	private int err_time;

	/**
	 * Joins question_id, fav and error_exercise with commas, in that order and with no spaces. For
	 * example, question 42 with fav 1 and error_exercise 0 gives "42,1,0". id, sync and both times
	 * are left out.
	 */
	public String getFavFormartString() {
		return question_id + "," + fav + "," + error_exercise;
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

	public int getFav() {
		return fav;
	}

	public void setFav(int fav) {
		this.fav = fav;
	}

	public int getSync() {
		return sync;
	}

	public void setSync(int sync) {
		this.sync = sync;
	}

	public int getError_exercise() {
		return error_exercise;
	}

	public void setError_exercise(int error_exercise) {
		this.error_exercise = error_exercise;
	}

	public int getFav_time() {
		return fav_time;
	}

	public void setFav_time(int fav_time) {
		this.fav_time = fav_time;
	}

	public int getErr_time() {
		return err_time;
	}

	public void setErr_time(int err_time) {
		this.err_time = err_time;
	}

}
