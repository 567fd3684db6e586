/*
 * Serves the syllabus list on a background thread, from the cache when allowed and otherwise from
 * the server. It reports through sendMessage: code 0 for progress, 1 for the list, and -1 for an
 * error text.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.SyllabusList;
import com.brabelio.lib.core.ObjectCache;
import com.brabelio.lib.util.LogUtil;

class SyllabusThread extends Thread {
    final SyllabusLoader loader;

    SyllabusThread(SyllabusLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void run() {
        this.loader.sendMessage(0, "正在获取大纲信息...");
        SyllabusList list;
        // The network is used when forceRefresh is true or nothing is cached under the static key;
        // otherwise the cached object is sent.
        if (this.loader.forceRefresh || !ObjectCache.getInstance().isCached(SyllabusLoader.cacheKey)) {
            try {
                ApiClient2.init(this.loader.context);
                list = this.loader.loadSyllabus();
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
            list = (SyllabusList) ObjectCache.getInstance().loadObject(SyllabusLoader.cacheKey);
            // The cached path sends no result message text, and the handler saves this list again
            // if it is non-empty.
            this.loader.sendMessage(1, list);
        }
    }
}
