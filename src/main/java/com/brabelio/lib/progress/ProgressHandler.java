/*
 * Forwards each message to the owner's listener: progress and error go through dispatchMessage,
 * any other code calls onComplete, and with no listener the message is ignored.
 */
package com.brabelio.lib.progress;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	final LearningProgressLoader owner;

	/**
	 * @param learningProgressLoader
	 */
	ProgressHandler(LearningProgressLoader learningProgressLoader) {
		owner = learningProgressLoader;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.listener!=null){
			if (!owner.dispatchMessage(owner.listener,msg)){
				owner.listener.onComplete();	
			}
		}

	}
}
