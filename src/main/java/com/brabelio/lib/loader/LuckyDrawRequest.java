/*
 * Starts a lucky draw on the server for the current user. The constructor only builds the handler.
 * submit() runs a LuckyDrawThread, which checks that a user is logged in, calls sendRequest() and
 * reports through notifyStatus. LuckyDrawHandler delivers the result to the listener as an int.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

/**
 * 幸运大抽奖
 */
public class LuckyDrawRequest extends BaseLoader {

    /**
     * 幸运大抽奖回调函数接口。
     */
    public interface LuckyDrawListener extends LoadListener {
        void onLuckyDrawResult(int result);
    }

    LuckyDrawListener listener;

    public void setListener(LuckyDrawListener listener) {
        this.listener = listener;
    }

    public LuckyDrawRequest(AppContext appContext) {
        super(appContext);
        this.handler = createHandler();
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected Handler createHandler() {
        // Reused if already set, giving one handler per request, bound to the Looper of the thread
        // that built it.
        if (handler == null) {
            handler = new LuckyDrawHandler(this);
        }
        return handler;
    }

    /**
     * 幸运大抽奖线程开启
     */
    @Override
    public void submit() {
        LuckyDrawThread thread = new LuckyDrawThread(this);
        thread.start();
    }

    /**
     * 发送幸运大抽奖请求到服务器
     */
    protected Simple sendRequest() {
        // Null is returned if posting or parsing throws.
        Simple simple = null;
        String url = "https://$HOST$/?g=android&m=signin&a=lucky_game_start";
        try {
            LuckyDrawParams params = new LuckyDrawParams(this);
            String rst = StringUtils.normalize(ApiClient2.getInstance().httpPost(url, params)).trim();
            simple = (Simple) parse(rst, Simple.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return simple;
    }
}
