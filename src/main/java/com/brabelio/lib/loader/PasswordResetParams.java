/*
 * A single post field, username, copied from the request when the map is created.
 */
package com.brabelio.lib.loader;

import java.util.HashMap;

/**
 * 找回密码请求的参数
 */
class PasswordResetParams extends HashMap<String, String> {
    final PasswordResetRequest request;

    PasswordResetParams(PasswordResetRequest spRequest) {
        super();
        request = spRequest;
        put("username", request.username);
    }
}
