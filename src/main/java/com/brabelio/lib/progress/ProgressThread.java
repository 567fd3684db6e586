/*
 * Worker thread that posts a progress note, refreshes category counts for the owner's learning id,
 * then posts the resulting map as success, or an error text if anything throws.
 */
package com.brabelio.lib.progress;

import com.brabelio.lib.dao.CategoryDao;

import java.util.HashMap;

/**
 * 后台取出统计信息
 */
class ProgressThread extends Thread {
	final LearningProgressLoader owner;

	/**
	 * @param learningProgressLoader
	 */
	ProgressThread(LearningProgressLoader learningProgressLoader) {
		owner = learningProgressLoader;
	}

	@Override
	public void run() {
		owner.sendMessage(owner.progressWhat, "正在刷新学习进度");
		try {
			HashMap<String,Integer> values = CategoryDao.refreshCounts(owner.learningId);
			owner.sendMessage(owner.successWhat, values);
		} catch (Exception e) {
			e.printStackTrace();
			owner.sendMessage(owner.errorWhat, "系统运行异常");
		}
	}
}
