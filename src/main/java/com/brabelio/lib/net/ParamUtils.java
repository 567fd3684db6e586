/*
 * Static helpers for request parameters: UTF-8 URL encoding and decoding, joining a map into a
 * query string, parsing a URL's query into a map, and an MD5 signature over sorted parameters plus
 * a key. None of them keeps state. Null inputs give empty strings or empty maps, except in
 * generateSign, where params must not be null.
 */
package com.brabelio.lib.net;

import android.content.Context;

import com.brabelio.lib.share.ShareHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求参数工具: 编码, 查询串的拼接与解析, 签名
 */
public class ParamUtils {

    /**
     * UTF-8 URL编码, null 为空字符串
     */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // URLEncoder writes a space as + and escapes everything except letters, digits and . -
            // * _.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static String decode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            // Malformed input such as a lone % makes URLDecoder throw; the raw value is returned
            // instead.
            return value;
        }
    }

    /**
     * 参数值, null 为空字符串
     */
    public static String toParamValue(String value) {
        return value == null ? "" : value;
    }

    /**
     * 拼接 k=v&k2=v2, encode 为 true 时对值做URL编码
     */
    public static String buildQueryString(Map<String, String> params, boolean encode) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        // Pairs come out in the map's iteration order, and keys are never encoded.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            sb.append(entry.getKey()).append("=").append(encode ? encode(value) : value);
        }
        return sb.toString();
    }

    /**
     * 解析地址中 ? 之后的参数(值已解码); 没有参数时为空表
     */
    public static HashMap<String, String> parseUrlParams(String url) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (url == null) {
            return params;
        }
        int index = url.indexOf("?");
        // Without a ? the query is empty, and an empty map is returned.
        String query = index >= 0 ? url.substring(index + 1) : "";
        int hash = query.indexOf("#");
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf("=");
            if (eq < 0) {
                // Later duplicates overwrite earlier ones: for a?x=1&y&x=2#t the result is x=2 and
                // y with an empty value.
                params.put(decode(pair), "");
            } else {
                params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    /**
     * 签名: 除 sign 外的参数按名称排序拼成 k=v&k2=v2, 末尾接上密钥, 取MD5(小写十六进制)
     */
    public static String generateSign(Map<String, String> params, String key) throws IOException {
        // Sorting by name makes the signature independent of the map's order.
        List<String> names = new ArrayList<String>(params.keySet());
        Collections.sort(names);
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            if ("sign".equals(name)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("&");
            }
            String value = params.get(name);
            sb.append(name).append("=").append(value == null ? "" : value);
        }
        // The key follows the last pair with no separator: {b=2, a=1, sign=z} with key k gives the
        // text a=1&b=2k.
        sb.append(key == null ? "" : key);
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps each byte non-negative, so it prints as exactly two hex
                // digits, 32 in all.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    /**
     * 默认的分享地址(应用页面)
     */
    public static String getShareParam(Context context) {
        return ShareHelper.getAppUrl(context);
    }
}
