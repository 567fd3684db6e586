/*
 * Holds one software item: display text, image references, category and order numbers, keywords, a
 * package name and a search counter. Each field has a plain getter and setter with no checks,
 * defaults or derived values, apart from the counter, which starts at zero.
 */
package com.brabelio.lib.bean;

/**
 * The serial warning means BaseBean is serializable. With no serialVersionUID, adding or removing
 * a field changes the computed id, so copies stored before the change may fail to load.
 */
@SuppressWarnings("serial")
public class Soft extends BaseBean {

	private int id;
	private String soft_name;
	private String soft_desc;
	private String soft_download_url;
	private String soft_logo;
	private String soft_picture;
	private int soft_category_id;
	private int soft_seq;
	private String soft_keywords;
	private String soft_package_name;
	/**
	 * The counter starts at zero and changes only through setSearch_count; nothing in this class
	 * increments it.
	 */
	private int search_count=0;

	public int getSearch_count() {
		return search_count;
	}

	public void setSearch_count(int search_count) {
		this.search_count = search_count;
	}

	public String getSoft_keywords() {
		return soft_keywords;
	}

	public void setSoft_keywords(String soft_keywords) {
		this.soft_keywords = soft_keywords;
	}

	public int getId() {
		return id;
	}

	public int getSoft_seq() {
		return soft_seq;
	}

	public void setSoft_seq(int soft_seq) {
		this.soft_seq = soft_seq;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSoft_name() {
		return soft_name;
	}

	public void setSoft_name(String soft_name) {
		this.soft_name = soft_name;
	}

	public String getSoft_desc() {
		return soft_desc;
	}

	public void setSoft_desc(String soft_desc) {
		this.soft_desc = soft_desc;
	}

	public String getSoft_download_url() {
		return soft_download_url;
	}

	public void setSoft_download_url(String soft_download_url) {
		this.soft_download_url = soft_download_url;
	}

	public int getSoft_category_id() {
		return soft_category_id;
	}

	public void setSoft_category_id(int soft_category_id) {
		this.soft_category_id = soft_category_id;
	}

	public String getSoft_logo() {
		return soft_logo;
	}

	public void setSoft_logo(String soft_logo) {
		this.soft_logo = soft_logo;
	}

	public String getSoft_picture() {
		return soft_picture;
	}

	public void setSoft_picture(String soft_picture) {
		this.soft_picture = soft_picture;
	}

	public String getSoft_package_name() {
		return soft_package_name;
	}

	public void setSoft_package_name(String soft_package_name) {
		this.soft_package_name = soft_package_name;
	}

}
