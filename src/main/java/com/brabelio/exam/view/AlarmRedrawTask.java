/*
 * Runnable that, when run, invalidates the held alarm view so it redraws.
 */
package com.brabelio.exam.view;

class AlarmRedrawTask implements Runnable {
    final MyAlarmView view;

    AlarmRedrawTask(MyAlarmView myAlarmView) {
        this.view = myAlarmView;
    }

    @Override
    public void run() {
        this.view.invalidate();
    }
}
