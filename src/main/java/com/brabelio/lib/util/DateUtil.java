/*
 * Formats durations and second-based timestamps for display, and computes the local midnights of
 * today and yesterday. Every timestamp taken or returned is in Unix seconds; only formatDuration
 * takes milliseconds.
 */
package com.brabelio.lib.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间工具, 时间戳单位为秒
 */
public class DateUtil {

    /**
     * 毫秒数格式化为时长, 如 65000 -> 01:05, 3725000 -> 01:02:05
     */
    public static String formatDuration(long millis) {
        // Integer division drops the sub-second part, so 65999 ms becomes 65 s and prints as
        // 01:05; negative input prints as 00:00.
        long seconds = millis / 1000;
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format("%02d:%02d:%02d", h, m, s);
        }
        return String.format("%02d:%02d", m, s);
    }

    /**
     * 秒级时间戳显示为距今多久, 如 刚刚/5分钟前/3小时前/2天前, 超过30天显示日期
     */
    public static String formatTimeAgo(long timestamp) {
        // A timestamp in the future gives a negative diff and so falls into the first branch.
        long diff = System.currentTimeMillis() / 1000 - timestamp;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 86400L * 30) {
            return diff / 86400 + "天前";
        }
        // From 30 days on (diff of at least 2592000 s), the date is printed in the device's
        // default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timestamp * 1000));
    }

    /**
     * 今天零点(本地时间)的秒级时间戳
     */
    public static long getTodayStartTimestamp() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    public static long getYesterdayStartTimestamp() {
        Calendar c = Calendar.getInstance();
        // Steps back one calendar day from today's midnight instead of subtracting 86400 s, so a
        // daylight-saving change still lands on midnight.
        c.setTimeInMillis(getTodayStartTimestamp() * 1000);
        c.add(Calendar.DAY_OF_MONTH, -1);
        return c.getTimeInMillis() / 1000;
    }
}
