package com.brabelio.lib.bean;

import com.brabelio.lib.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Subclasses hold one typed list. getClassIns must return that list's element class.
 */
public abstract class BaseList implements Serializable{
	/**
	 * Changing this value makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = -1919134432074741167L;

	private int total_record;

	private String error_message;

	private String error_code;

	/**
	 * @return the total_record
	 */
	public int getTotal_record() {
		return total_record;
	}

	/**
	 * @param total_record the total_record to set
	 */
	public void setTotal_record(int total_record) {
		this.total_record = total_record;
		// Every assignment is written to the debug log.
		LogUtil.debug("setTotal_record=" + this.total_record);
	}

	/**
	 * @return the error_message
	 */
	public String getError_message() {
		return error_message;
	}

	/**
	 * @param error_message the error_message to set
	 */
	public void setError_message(String error_message) {
		this.error_message = error_message;
	}

	/**
	 * @return the error_code
	 */
	public String getError_code() {
		return error_code;
	}

	/**
	 * @param error_code the error_code to set
	 */
	public void setError_code(String error_code) {
		this.error_code = error_code;
	}

	/**
	 * @return the list
	 */
	public abstract <T> ArrayList<T> getList();

	/**
	 *
	 * @param l the list to set
	 */
	public abstract <T> void setList(ArrayList<T> l);

	/**
	 * 实例
	 * @return
	 */
	public abstract Class<?> getClassIns();
}
