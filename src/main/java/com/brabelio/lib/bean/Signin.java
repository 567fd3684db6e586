/*
 * Holds only the day of one sign-in as a string. It is never parsed here, and single-digit months
 * and days stay unpadded.
 */
package com.brabelio.lib.bean;

/**
 * 签到记录
 */
public class Signin extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String addtimeDate;	//yyyy-M-d

	public String getAddtimeDate() {
		return addtimeDate;
	}

	public void setAddtimeDate(String addtimeDate) {
		this.addtimeDate = addtimeDate;
	}
}
