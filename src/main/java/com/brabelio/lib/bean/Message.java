/*
 * Bean for the message returned after a sign-in, carrying a title, a link and an image address as
 * plain strings. Nothing here opens or loads them.
 */
package com.brabelio.lib.bean;

/**
 * 签到结果消息
 */
public class Message extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String title;
	private String url;
	private String image;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
