/*
 * Fetches the soft category list on a background thread. It reports to the loader through
 * sendMessage: code 0 carries a progress text, 1 carries the list, and -1 carries an error text.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.SoftCategoryList;
import com.brabelio.lib.util.LogUtil;

//在后台线程中获取分类列表
class CategoryListThread extends Thread {
    final SoftCategoryListLoader loader;

    CategoryListThread(SoftCategoryListLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void run() {
        this.loader.sendMessage(0, "正在获取信息列表...");
        try {
            // ApiClient2 is set up with the loader's context before the request. An exception here
            // or in the request lands in the catch below as a generic error.
            ApiClient2.init(this.loader.context);
            SoftCategoryList list = loader.requestSoftCategoryList();
            if (loader.isSuccess(list)) {
                // On success the list is sent together with the loader's result message text.
                this.loader.sendMessage(1, list, this.loader.getResultMessage(list));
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
