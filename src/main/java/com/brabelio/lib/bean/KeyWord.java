/*
 * Holds one search keyword. toString yields the keyword and never null, because a missing keyword
 * maps to an empty string.
 */
package com.brabelio.lib.bean;

/**
 * 搜索关键字
 */
public class KeyWord extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String keyWord;

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	@Override
	public String toString() {
		return keyWord == null ? "" : keyWord;
	}
}
