/*
 * Receives progress and error text from a background task.
 */
package com.brabelio.lib.progress;

public interface ResultCallback {

	/**展示处理进度*/
		public void onProgress(String msg);

	/** 错误信息 */
	public void onError(String msg);
}
