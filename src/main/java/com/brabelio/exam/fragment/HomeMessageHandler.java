/*
 * Lets HomeFragmentNew refresh its countdown on the handler's thread. A message with what 1 calls
 * updateCountdown; any other code is ignored before the base class handles the message.
 */
package com.brabelio.exam.fragment;

import android.os.Handler;
import android.os.Message;

class HomeMessageHandler extends Handler {
	final HomeFragmentNew newHomeFragment;
	HomeMessageHandler(HomeFragmentNew newHomeFragment){
		this.newHomeFragment=newHomeFragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// 倒计
			this.newHomeFragment.updateCountdown();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

};
