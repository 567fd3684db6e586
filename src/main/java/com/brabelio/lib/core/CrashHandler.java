/*
 * Cockroach callbacks for AppContext. An uncaught exception is logged and then handed to
 * ErrorReportRunnable on the main thread. Bandage and safe-mode events are only logged. A possible
 * black screen opens the error page and ends the process.
 */
package com.brabelio.lib.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bradevik.cockroach.ExceptionHandler;
import com.brabelio.lib.util.LogUtil;

/**
 * 崩溃控制逻辑
 *
 */
class CrashHandler extends ExceptionHandler {
	final AppContext owner;

	CrashHandler(AppContext owner) {
		this.owner = owner;
	}

	@Override
	protected void onUncaughtExceptionHappened(Thread thread, Throwable throwable) {
		Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:" + thread + "<---", throwable);
		// Posted to the main looper because the runnable shows a Toast and starts an activity, and
		// both need a Looper thread.
		new Handler(Looper.getMainLooper()).post(new ErrorReportRunnable(this,throwable));
	}

	@Override
	protected void onBandageExceptionHappened(Throwable throwable) {
		throwable.printStackTrace();
		LogUtil.error("onBandageExceptionHappened");
	}

	@Override
	protected void onEnterSafeMode() {
		LogUtil.error("onEnterSafeMode");
	}

	@Override
	protected void onMayBeBlackScreen(Throwable e) {
		Throwable throwable = e;
		Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:" + Looper.getMainLooper().getThread() + "<---", throwable);
		LogUtil.error("onMayBeBlackScreen");
		// 打开错误上报页面后结束进程
		owner.reportAppError();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
}
