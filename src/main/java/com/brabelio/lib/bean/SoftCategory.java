/*
 * Bean for one category of recommended apps, holding a name, a picture address, a parent id and a
 * sequence number, with no behaviour. The tree exists only through category_parent_id, and order
 * only through category_seq.
 */
package com.brabelio.lib.bean;

/**
 * 应用推荐分类
 */
public class SoftCategory extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int id;
	private String category_name;
	private int category_parent_id;
	private String category_picture;
	/**
	 * Stored as given; sorting by it is left to whoever reads the list.
	 */
	private int category_seq;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public int getCategory_parent_id() {
		return category_parent_id;
	}

	public void setCategory_parent_id(int category_parent_id) {
		this.category_parent_id = category_parent_id;
	}

	public String getCategory_picture() {
		return category_picture;
	}

	public void setCategory_picture(String category_picture) {
		this.category_picture = category_picture;
	}

	public int getCategory_seq() {
		return category_seq;
	}

	public void setCategory_seq(int category_seq) {
		this.category_seq = category_seq;
	}
}
