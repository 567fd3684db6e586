/*
 * Fetches the update log on a background thread every time, without consulting the cache. It sends
 * code 0 for progress, 1 for the list without result message text, and -1 for an error text.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.UpdateLogList;
import com.brabelio.lib.util.LogUtil;

class UpdateLogThread extends Thread {
    final UpdateLogLoader loader;

    UpdateLogThread(UpdateLogLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void run() {
        this.loader.sendMessage(0, "正在获取更新日志...");
        try {
            ApiClient2.init(this.loader.context);
            UpdateLogList list = this.loader.loadUpdateLog();
            if (this.loader.isSuccess(list)) {
                this.loader.sendMessage(1, list);
            } else {
                LogUtil.error("发现服务器返回的错误" + list.getError_message());
                this.loader.sendMessage(-1, list.getError_message());
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.loader.sendMessage(-1, "系统运行异常");
        }
    }
}
