/*
 * Runs on a Timer thread and posts a message with what set to 1 to the fragment's updateHandler,
 * so the update itself happens on the handler's thread.
 */
package com.brabelio.exam.fragment;

import android.os.Message;

import java.util.TimerTask;

class PollTask extends TimerTask {
	final HomeFragmentNew fragment;

	PollTask(HomeFragmentNew fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		fragment.updateHandler.sendMessage(message);
	}
}
