/*
 * Adds one to the owner's elapsedSeconds each time the timer runs it.
 */
package com.brabelio.lib.core;

import java.util.TimerTask;

/**
 * 每次运行时累加已用秒数
 *
 */
class ElapsedTimeTask extends TimerTask {
	final AppContext owner;

	ElapsedTimeTask(AppContext owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.elapsedSeconds++;
	}

}
