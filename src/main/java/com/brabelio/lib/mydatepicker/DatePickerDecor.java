package com.brabelio.lib.mydatepicker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 日历日期的装饰, 由 {@link DatePicker#setDPDecor(DatePickerDecor)} 设置
 */
public abstract class DatePickerDecor {

    /**
     * 绘制需要装饰的日期(见 {@link DatePickerManager#setDecorDates})的背景
     *
     * @param canvas 画布
     * @param rect   该日期的格子区域
     * @param paint  画笔
     * @param date   日期, 格式 yyyy-M-d
     */
    public void drawDecorBG(Canvas canvas, Rect rect, Paint paint, String date) {
    }
}
