/*
 * A Runnable that saves one Practice through PracticeDao.save; saveAsync runs it on a new thread.
 */
package com.brabelio.lib.dao;

import com.brabelio.lib.bean.Practice;

final class SavePracticeTask implements Runnable {
    final Practice practice;

    SavePracticeTask(Practice practice) {
        this.practice = practice;
    }

    @Override
    public void run() {
        PracticeDao.save(practice);
    }
}
