/*
 * Base64-encodes the UTF-8 bytes of a string on one line without wrapping, for example "abc"
 * becomes "YWJj"; null is treated as an empty string and gives "".
 */
package com.brabelio.lib.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64 编码
 */
public class EncodeUtil {

    public static String encode(String text) {
        try {
            return Base64.encodeToString((text == null ? "" : text).getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
