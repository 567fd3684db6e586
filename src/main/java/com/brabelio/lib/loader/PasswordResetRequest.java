/*
 * Asks the server to start password recovery for a username. The constructor stores the username
 * and builds the handler. submit() starts a PasswordResetThread, which checks state, calls
 * sendRequest() and reports through notifyStatus. PasswordResetHandler then signals the listener.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

/**
 * 找回密码
 */
public class PasswordResetRequest extends BaseLoader {

    /**
     * 找回密码回调函数接口。
     */
    public interface PasswordResetListener extends LoadListener {
        void onPasswordResetDone();
    }

    String               username;
    PasswordResetListener listener;

    public void setListener(PasswordResetListener listener) {
        this.listener = listener;
    }

    /**
     * Build this on a thread with a Looper: createHandler() uses Handler's no-argument
     * constructor, which binds to the current thread's Looper.
     */
    public PasswordResetRequest(AppContext appContext, String username) {
        super(appContext);
        this.handler = createHandler();
        this.username = username;
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected Handler createHandler() {
        // Created once per request; later calls return the same handler.
        if (handler == null) {
            handler = new PasswordResetHandler(this);
        }
        return handler;
    }

    /**
     * 找回密码线程开启
     */
    @Override
    public void submit() {
        PasswordResetThread thread = new PasswordResetThread(this);
        thread.start();
    }

    /**
     * 发送找回密码请求到服务器
     */
    protected Simple sendRequest() {
        // Remains null if posting or parsing throws; only the stack trace is printed.
        Simple simple = null;
        String url = "https://$HOST$/?g=android&m=user&a=findpassword";
        try {
            PasswordResetParams params = new PasswordResetParams(this);
            String rst = StringUtils.normalize(ApiClient2.getInstance().httpPost(url, params)).trim();
            simple = (Simple) parse(rst, Simple.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return simple;
    }
}
