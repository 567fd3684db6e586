/*
 * Runs the unbind on a background thread. With no logged-in user it stops at once with code -1.
 * Otherwise it sends a progress message with code 0, performs the request, and sends either the
 * Goldenkey with code 1 or its error text with code -1.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Goldenkey;
import com.brabelio.lib.util.LogUtil;

class GoldenkeyUnbindThread extends Thread {
    final GoldenkeyUnbindLoader loader;

    GoldenkeyUnbindThread(GoldenkeyUnbindLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void run() {
        if (this.loader.context.getCurrentUser() == null) {
            this.loader.sendMessage(-1, "请先登录");
        } else {
            this.loader.sendMessage(0, "正在获取信息...");

            try {
                ApiClient2.init(this.loader.context);
                Goldenkey goldenkey = this.loader.unbindGoldenkey();
                if (this.loader.isSuccess(goldenkey)) {
                    this.loader.sendMessage(1, goldenkey);
                } else {
                    LogUtil.error("发现服务器返回的错误" + goldenkey.getError_message());
                    this.loader.sendMessage(-1, goldenkey.getError_message());
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.loader.sendMessage(-1, "系统运行异常");
            }

        }
    }
}
