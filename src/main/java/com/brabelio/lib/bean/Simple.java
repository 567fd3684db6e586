/*
 * value starts non-null, so toString returns null only after setValue(null). SyncThread sends this
 * text as its done message.
 */
package com.brabelio.lib.bean;

/**
 * 服务器返回的单个值(content 为字符串或数字)，toString() 返回该值。
 */
public class Simple extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String value = "";

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
