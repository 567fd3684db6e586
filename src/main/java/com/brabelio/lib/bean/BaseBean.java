/*
 * Root of the serializable beans, storing only error_message and error_code with no logic of its
 * own. SyncTask.toJson leaves these inherited fields out of uploads.
 */
package com.brabelio.lib.bean;

import java.io.Serializable;

/**
 * 单个实体的基类：服务器返回的错误信息随实体一起带回，error_message 为空表示成功。
 */
public abstract class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String error_message;

	private String error_code;

	public String getError_message() {
		return error_message;
	}

	public void setError_message(String error_message) {
		this.error_message = error_message;
	}

	public String getError_code() {
		return error_code;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}
}
