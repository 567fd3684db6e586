/*
 * Plain serializable bean for an article holding id, title and content. It carries the error
 * fields inherited from BaseBean and has no logic.
 */
package com.brabelio.lib.bean;

/**
 * 资讯文章
 */
public class Article extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int id;
	private String title;
	private String content;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
