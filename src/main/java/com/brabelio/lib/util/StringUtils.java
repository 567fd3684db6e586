/*
 * Null-safe string helpers: emptiness and blank checks, a digit-only check, lenient number parsing
 * that falls back to a default instead of throwing, time formatting, random alphanumeric strings,
 * and reading an InputStream fully as UTF-8 text. The stream readers toStr, toText, normalize,
 * decode and decodeResponse all delegate to readString, so they behave the same way: the stream is
 * always closed, and a null stream or a read failure gives "" rather than an exception.
 */
package com.brabelio.lib.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * 字符串工具: 判空, 数字转换, 以及把接口返回的数据流读成文本
 */
public class StringUtils {

    /**
     * Pool for getRandomString: 26 lower-case letters, 26 upper-case letters and 10 digits, 62
     * characters in all.
     */
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isBlank(CharSequence str) {
        // Works on toString().trim(), so "  " and "\t\n" count as blank, while a null or
        // zero-length value is caught before the trim.
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isNumeric(String str) {
        if (isEmpty(str)) {
            return false;
        }
        // Character.isDigit accepts any Unicode decimal digit, but a sign, decimal point or space
        // makes the result false, so "-5" and "1.0" both return false.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 转为整数, 无法转换时为0
     */
    public static int toInt(Object obj) {
        return toIntOrDefault(obj, 0);
    }

    public static int parseInt(Object obj) {
        return toInt(obj);
    }

    public static int toIntOrDefault(Object obj, int defValue) {
        if (obj == null) {
            return defValue;
        }
        try {
            // The text is trimmed first, so " 42 " gives 42. Input such as "3.5", a value past
            // Integer.MAX_VALUE or non-numeric text throws and returns the default.
            return Integer.parseInt(obj.toString().trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static float toFloat(Object obj, float defValue) {
        if (obj == null) {
            return defValue;
        }
        try {
            return Float.parseFloat(obj.toString().trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    /**
     * 毫秒时间格式化为 yyyy-MM-dd HH:mm:ss
     */
    public static String formatTime(long millis) {
        // Formats in the JVM's default time zone, so the same millis can print differently on
        // machines in other zones.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    public static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        // A length of zero or less skips the loop and returns "".
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 读取接口返回的数据流为UTF-8文本, 并关闭数据流; 为空时返回空字符串
     */
    public static String readString(InputStream in) {
        if (in == null) {
            return "";
        }
        // All bytes are collected before decoding, so a multi-byte UTF-8 character split across
        // two 4096-byte reads still decodes correctly.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            LogUtil.error(e.toString());
            return "";
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                LogUtil.error(e.toString());
            }
        }
    }

    /**
     * 数据流或任意对象转为文本
     */
    public static String toStr(Object obj) {
        // Streams are read to the end and closed through readString; any other non-null object
        // uses its own toString.
        if (obj instanceof InputStream) {
            return readString((InputStream) obj);
        }
        return obj == null ? "" : obj.toString();
    }

    public static String toText(InputStream in) {
        return readString(in);
    }

    public static String normalize(InputStream in) {
        return readString(in);
    }

    public static String decode(InputStream in) {
        return readString(in);
    }

    public static String decodeResponse(InputStream in) {
        return readString(in);
    }
}
