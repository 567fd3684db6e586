/*
 * Bean for one notification, with snake_case fields and no behaviour. The date is a numeric
 * seconds value and the read state an int flag, both stored as given.
 */
package com.brabelio.lib.bean;

/**
 * 通知消息
 */
public class Notice extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int id;
	private String notice_title;
	private String notice_sub_title;
	private String notice_content;
	/**
	 * Seconds, so multiply by 1000 before building a java.util.Date; e.g. 60 becomes 60000 ms.
	 */
	private long notice_date;	//秒
	private String notice_icon;
	/**
	 * An opaque string that this class never parses.
	 */
	private String notice_params;
	private String notice_sender_name;
	/**
	 * A raw int with no constants defined here, unlike Category and Qtype.
	 */
	private int notice_type;
	private String notice_url;
	/**
	 * setNotice_have_read stores any value, so marking a notice read is a plain set, not a toggle.
	 */
	private int notice_have_read;	//是否已读

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNotice_title() {
		return notice_title;
	}

	public void setNotice_title(String notice_title) {
		this.notice_title = notice_title;
	}

	public String getNotice_sub_title() {
		return notice_sub_title;
	}

	public void setNotice_sub_title(String notice_sub_title) {
		this.notice_sub_title = notice_sub_title;
	}

	public String getNotice_content() {
		return notice_content;
	}

	public void setNotice_content(String notice_content) {
		this.notice_content = notice_content;
	}

	public long getNotice_date() {
		return notice_date;
	}

	public void setNotice_date(long notice_date) {
		this.notice_date = notice_date;
	}

	public String getNotice_icon() {
		return notice_icon;
	}

	public void setNotice_icon(String notice_icon) {
		this.notice_icon = notice_icon;
	}

	public String getNotice_params() {
		return notice_params;
	}

	public void setNotice_params(String notice_params) {
		this.notice_params = notice_params;
	}

	public String getNotice_sender_name() {
		return notice_sender_name;
	}

	public void setNotice_sender_name(String notice_sender_name) {
		this.notice_sender_name = notice_sender_name;
	}

	public int getNotice_type() {
		return notice_type;
	}

	public void setNotice_type(int notice_type) {
		this.notice_type = notice_type;
	}

	public String getNotice_url() {
		return notice_url;
	}

	public void setNotice_url(String notice_url) {
		this.notice_url = notice_url;
	}

	public int getNotice_have_read() {
		return notice_have_read;
	}

	public void setNotice_have_read(int notice_have_read) {
		this.notice_have_read = notice_have_read;
	}
}
