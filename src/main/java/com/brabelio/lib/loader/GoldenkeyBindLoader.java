/*
 * Binds a golden key for the logged-in user. submit starts a GoldenkeyBindThread, which calls
 * bindGoldenkey to POST to the bind endpoint and parse the JSON reply into a Goldenkey. The thread
 * then posts the outcome through this loader's handler, which hands it to the registered
 * GoldenkeyBindListener.
 */
package com.brabelio.lib.loader;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.brabelio.lib.bean.Goldenkey;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.util.StringUtils;

import java.io.InputStream;
import java.util.HashMap;

/**
 * 绑定金钥匙
 *
 */
public class GoldenkeyBindLoader extends BaseLoader {
    GoldenkeyBindListener listener;

    public void setListener(GoldenkeyBindListener listener) {
        this.listener = listener;
    }

    public GoldenkeyBindLoader(AppContext appContext) {
        super(appContext);
        // The no-argument Handler constructor binds to the current thread's Looper, so this loader
        // must be constructed on a thread that has one.
        this.handler = this.createHandler();
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected Handler createHandler() {
        // Reuses an existing handler, so repeated calls return the same instance.
        if (this.handler == null) {
            this.handler = new GoldenkeyBindHandler(this);
        }
        return this.handler;
    }

    @Override
    public void submit() {
        new GoldenkeyBindThread(this).start();
    }

    protected Goldenkey bindGoldenkey() {
        Goldenkey goldenkey = new Goldenkey();
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params = (new GoldenkeyBindParams(this));
            InputStream response = ApiClient2.getInstance().httpPost("https://$HOST$/?g=android&m=goldenkey&a=bind", params);
            String text = StringUtils.decodeResponse(response);
            text = text.trim();
            goldenkey = (Goldenkey) parseJson(text, Goldenkey.class);
        } catch (Exception e) {
            goldenkey.setError_message("网络访问失败,请稍候再试.");
            e.printStackTrace();
        }

        return goldenkey;
    }

    public interface GoldenkeyBindListener extends LoadListener {
        void onGoldenkeyBound(Goldenkey goldenkey);
    }
}
