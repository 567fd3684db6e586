/*
 * Base for background tasks that report through a Handler: sendMessage posts what 0 (progress), -1
 * (error) or 1 (success) with a payload, and dispatchMessage routes progress and error text to a
 * ResultCallback, returning false for other codes so the caller handles success.
 */
package com.brabelio.lib.progress;

import android.os.Handler;
import android.os.Message;

import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.core.ObjectCache;

/**
 * 基础后台处理事件，增加进度、错误报告
 */
public abstract class HandlerTaskBase<T> {
	/**显示进度*/
	protected final int progressWhat=0;	
	/**显示错误*/
	protected final int errorWhat=-1;
	/**任务成功完成*/
	protected final int successWhat=1;
	/**后台进程的状态，true代表可继续，false代表停止*/
	protected boolean active=true;
	/**容器*/
	protected AppContext context;
	
	/**
	 * 处理器
	 */
	protected Handler mHandler;

	/**
	 * 构造函数：
	 * @param context
	 */
	public HandlerTaskBase(AppContext context) {
		super();
		this.context = context;
		ObjectCache.getInstance(context);
	}
	

	
	/**
	 * 发送消息
	 * @param messageWhat
	 * @param txt
	 */
	protected void sendMessage(int messageWhat,Object txt){
		// Fetched on every send so mHandler is set even when a subclass has not created it yet.
		mHandler=getHandler();
		Message msg=new Message();
		msg.what=messageWhat;
		msg.obj=txt;
		mHandler.sendMessage(msg);
	}
	
	
	
	/**
	 * 由子类声明getHandler
	 * 需要@SuppressLint("HandlerLeak")
	 * @return
	 */
	protected abstract Handler getHandler();
	
	
	/**
	 * 依处理器处理消息
	 * @param callBack 进度与错误的回调
	 * @param msg
	 * @return 消息为进度或错误时返回true
	 */
	protected boolean dispatchMessage(ResultCallback callBack,Message msg){
		// Progress and error payloads must be Strings, or the cast throws.
		if (msg.what==this.progressWhat){
			callBack.onProgress((String) msg.obj);
		}else if (msg.what==this.errorWhat){
			callBack.onError((String) msg.obj);
		}else{
			return false;
		}
		return true;
	}
}
