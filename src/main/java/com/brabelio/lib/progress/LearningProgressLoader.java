/*
 * Refreshes learning progress counts for one learning id off the calling thread: loadProgress
 * starts a ProgressThread, whose messages reach the listener through a ProgressHandler.
 */
package com.brabelio.lib.progress;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.core.AppContext;

/**
 * 在后台统计学习进度
 *
 */
public class LearningProgressLoader extends HandlerTaskBase {

	/**
	 * 进度监听器
	 */
	ProgressListener listener;
	/**学习编号*/
	int learningId;

	/**
	 * @param listener
	 */
	public void setListener(ProgressListener listener) {
		this.listener = listener;
	}

	public LearningProgressLoader(AppContext context,int learningId) {
		super(context);
		// Built here so the Handler binds to the constructing thread's Looper; set the listener
		// before loadProgress, as messages arriving with no listener are dropped.
		mHandler = getHandler();
		this.learningId=learningId;
	}

	/**
	 * 处理子线程信息
	 */
	@SuppressLint("HandlerLeak")
	@Override
	protected Handler getHandler() {
		if (mHandler == null) {
			mHandler = new ProgressHandler(this);
		}
		
		return mHandler;
	}
	
	
	/**
	 * 启动后台统计学习进度
	 */
	public void loadProgress() {
		new ProgressThread(this).start();
	}


	/**
	 * 进度接口
	 */
	public interface ProgressListener extends ResultCallback {
		/**
		 * 统计完毕
		 */
		public void onComplete();
	}
}
