/*
 * Runs one upload off the main thread and returns without any message when there are no rows.
 * Otherwise it reports start and uploads; on an accepted reply it marks the rows synced before
 * reporting done. Server refusals and exceptions both report an error.
 */
package com.brabelio.lib.api.loader;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.loader.ApiClient2;
import com.brabelio.lib.util.LogUtil;

class SyncThread extends Thread {
	final SyncTask<?> owner;

	SyncThread(SyncTask<?> owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Nothing unsynced: no request.
		if (owner.rows == null || owner.rows.size() == 0) {
			return;
		}
		owner.sendMessage(0, "正在同步数据...");
		try {
			ApiClient2.init(owner.context);
			Simple result = owner.upload();
			if (owner.isSuccess(result)) {
				owner.markSynced(owner.joinIds());
				owner.sendMessage(1, result.toString());
			} else {
				LogUtil.error("发现服务器返回的错误" + result.getError_message());
				owner.sendMessage(-1, result.getError_message());
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.sendMessage(-1, "系统运行异常");
		}
	}
}
