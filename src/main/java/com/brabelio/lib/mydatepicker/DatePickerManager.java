/*
 * Keeps one process-wide list of date strings that DatePicker queries for every day cell it draws.
 * The singleton is created lazily, and all access is synchronized on the instance, so another
 * thread can replace the list while the grid draws.
 */
package com.brabelio.lib.mydatepicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历的日期数据: 需要装饰(如已签到)的日期, 格式 yyyy-M-d (不补零)
 */
public class DatePickerManager {

    private static DatePickerManager instance;

    private final List<String> decorDates = new ArrayList<String>();

    private DatePickerManager() {
    }

    public static synchronized DatePickerManager getInstance() {
        if (instance == null) {
            instance = new DatePickerManager();
        }
        return instance;
    }

    public synchronized void clear() {
        decorDates.clear();
    }

    public synchronized void setDecorDates(List<String> dates) {
        // Replaces the list rather than adding to it; the entries are copied in, and null leaves
        // it empty.
        decorDates.clear();
        if (dates != null) {
            decorDates.addAll(dates);
        }
    }

    /**
     * 日期是否需要装饰; 记录按日期部分比较(2024-3-5 与 2024-03-05 08:00:00 都是同一天)
     */
    public synchronized boolean isDecorated(int year, int month, int day) {
        for (String d : decorDates) {
            if (d == null) {
                continue;
            }
            // Only the text before the first space is read and split on '-'; a record with
            // anything other than three parts never matches.
            String[] parts = d.trim().split(" ")[0].split("-");
            try {
                if (parts.length == 3 && Integer.parseInt(parts[0]) == year
                        && Integer.parseInt(parts[1]) == month && Integer.parseInt(parts[2]) == day) {
                    return true;
                }
            } catch (NumberFormatException e) {
                // 不是日期的记录不参与比较
            }
        }
        return false;
    }
}
