/*
 * Serves the app list on a background thread, from the cache when possible and otherwise from the
 * server. It reports through the loader's sendMessage: code 0 for progress, 1 for the list, and -1
 * for an error text.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.SoftList;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.LogUtil;

class SoftListThread extends Thread {
    final SoftListLoader loader;

    SoftListThread(SoftListLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void run() {
        this.loader.sendMessage(0, "正在获取信息列表...");
        SoftList list;
        // The network is used when forceRefresh is set or nothing is cached under cacheKey;
        // otherwise the cached object is sent.
        if (this.loader.forceRefresh || !ObjectCache.getInstance().isCached(this.loader.cacheKey)) {
            try {
                ApiClient2.init(this.loader.context);
                list = this.loader.loadSoftList();
                if (this.loader.isSuccess(list)) {
                    this.loader.sendMessage(1, list, this.loader.getResultMessage(list));
                } else {
                    LogUtil.error("发现服务器返回的错误" + list.getError_message());
                    this.loader.sendMessage(-1, list.getError_message());
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.loader.sendMessage(-1, "系统运行异常");
            }
        } else {
            list = (SoftList) ObjectCache.getInstance().loadObject(this.loader.cacheKey);
            // The cached path sends no result message text, and the handler saves this list again
            // if it is non-empty.
            this.loader.sendMessage(1, list);
        }
    }
}
