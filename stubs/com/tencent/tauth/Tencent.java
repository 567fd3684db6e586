/* Stand-in for Tencent's QQ sign-in SDK (com.tencent.tauth, not on Maven Central). A sign-in service is not rebuilt:
   no session is ever opened here, so the app's QQ branches stay idle. */
package com.tencent.tauth;

import android.content.Context;

public class Tencent {
    private final String appId;
    private String accessToken;
    private String openId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void logout(Context context) {
        accessToken = null;
        openId = null;
    }
}
