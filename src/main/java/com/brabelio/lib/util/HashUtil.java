/*
 * Gives the MD5 digest of a text's UTF-8 bytes as 32 lowercase hex characters. hash maps null to
 * an empty string; md5 with null throws inside its try, and that is rethrown as
 * IllegalStateException.
 */
package com.brabelio.lib.util;

import java.security.MessageDigest;

/**
 * 摘要工具
 */
public class HashUtil {

    /**
     * 文本的MD5(小写十六进制)
     */
    public static String hash(String text) {
        return md5(text == null ? "" : text);
    }

    public static String md5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns a signed byte such as -1 into 255, so it prints as "ff" and not
                // as a negative number.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
