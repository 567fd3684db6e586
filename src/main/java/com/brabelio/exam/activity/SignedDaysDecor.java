/*
 * Decor for CheckInActivity whose background hook paints a circle into the given date cell.
 */
package com.brabelio.exam.activity;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.brabelio.lib.mydatepicker.DatePickerDecor;

/**
 * Marks each signed-in day of the calendar with a filled circle behind its number.
 */
class SignedDaysDecor extends DatePickerDecor {
    final CheckInActivity activity;

    SignedDaysDecor(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void drawDecorBG(Canvas canvas, Rect rect, Paint paint, String date) {
        // The paint comes from the caller, so its color is saved and restored around the drawing.
        int color = paint.getColor();
        paint.setColor(0xFFFF9900);
        // The radius is half the shorter side; e.g. a 40 by 30 cell gets radius 15 at its center,
        // so the circle stays inside the cell.
        canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(rect.width(), rect.height()) / 2F, paint);
        paint.setColor(color);
    }
}
