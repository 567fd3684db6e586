/*
 * Paging fields: the task's current page and a fixed page size of 100, read once when the map is
 * built.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

/**
 * 分页参数
 */
class PageParams extends HashMap<String, String> {

	final ReportListTask task;

	PageParams(ReportListTask reportlisttask) {
		super();
		task = reportlisttask;
		put("page", String.valueOf(task.page));
		put("page_size", String.valueOf(100));
	}
}
