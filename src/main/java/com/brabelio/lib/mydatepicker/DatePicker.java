/*
 * Draws a one-month sign-in calendar as a vertical stack: a title bar with a left title and an
 * optional sign-in button, a Sunday-first row of weekday names, and MonthView, which paints a 6×7
 * grid of day cells. The outer view holds all display state: the shown year and 1-based month, the
 * flags, the sign-in state and the decor. MonthView reads that state on every onDraw, and setters
 * that change the grid call monthView.invalidate. Which days get a background comes from the
 * shared DatePickerManager. The DatePickerDecor set with setDPDecor draws that background, so
 * without a decor none is drawn.
 */
package com.brabelio.lib.mydatepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 月历控件(签到日历): 标题栏(左标题 + 右侧签到按钮), 星期栏和一个月的日期格子.
 * 需要装饰的日期由 {@link DatePickerManager} 给出, 由 {@link DatePickerDecor} 绘制.
 */
public class DatePicker extends LinearLayout {

    /**
     * 点击签到按钮
     */
    public interface OnSignInClickListener {
        void onSignInClick();
    }

    /**
     * Index 0 is Sunday, which matches MonthView, where column 0 is the day whose DAY_OF_WEEK is
     * 1.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    /** 公历节日, 键为 月-日 */
    private static final Map<String, String> FESTIVALS = new HashMap<String, String>();

    static {
        FESTIVALS.put("1-1", "元旦");
        FESTIVALS.put("2-14", "情人节");
        FESTIVALS.put("3-8", "妇女节");
        FESTIVALS.put("3-12", "植树节");
        FESTIVALS.put("5-1", "劳动节");
        FESTIVALS.put("5-4", "青年节");
        FESTIVALS.put("6-1", "儿童节");
        FESTIVALS.put("7-1", "建党节");
        FESTIVALS.put("8-1", "建军节");
        FESTIVALS.put("9-10", "教师节");
        FESTIVALS.put("10-1", "国庆节");
        FESTIVALS.put("12-25", "圣诞节");
    }

    private final TextView leftTitleView;
    private final TextView rightTitleView;
    private final MonthView monthView;

    private int year;
    /**
     * Month is 1-based, unlike Calendar.MONTH, and is turned back with -1 before drawing.
     */
    private int month;
    private DatePickerMode mode = DatePickerMode.SINGLE;
    private boolean festivalDisplay = true;
    private boolean todayDisplay = true;
    private boolean holidayDisplay = true;
    private boolean deferredDisplay = true;
    private boolean scrollEnabled = true;
    private boolean signInEnabled;
    /**
     * -1 means no custom color, so refreshRightTitle picks gray or orange instead; opaque white
     * 0xffffffff is also -1 as an int, so it cannot be chosen as a custom color.
     */
    private int signInColor = -1;
    private boolean signedToday;
    private DatePickerDecor decor;
    private OnSignInClickListener signInClickListener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so +1 keeps month in the 1..12 form that setDate expects.
        month = calendar.get(Calendar.MONTH) + 1;

        int padding = dp(8);
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setPadding(padding, padding, padding, padding);
        leftTitleView = new TextView(context);
        leftTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Width 0 with weight 1 lets the left title take all the space that the sign-in button
        // leaves.
        titleBar.addView(leftTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightTitleView = new TextView(context);
        rightTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        rightTitleView.setPadding(padding, padding / 2, padding, padding / 2);
        // Hidden until setSignInState enables it; the refreshRightTitle call at the end of the
        // constructor applies the initial state.
        rightTitleView.setVisibility(GONE);
        rightTitleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when sign-in is disabled, when today is already signed, or
                // before a listener is set.
                if (signInEnabled && !signedToday && signInClickListener != null) {
                    signInClickListener.onSignInClick();
                }
            }
        });
        titleBar.addView(rightTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekBar = new LinearLayout(context);
        weekBar.setOrientation(HORIZONTAL);
        for (int i = 0; i < WEEK_NAMES.length; i++) {
            TextView week = new TextView(context);
            week.setGravity(Gravity.CENTER);
            week.setText(WEEK_NAMES[i]);
            // Weekend names are always red here, whatever holidayDisplay says; that flag only
            // affects the day numbers.
            week.setTextColor(i == 0 || i == 6 ? Color.RED : Color.GRAY);
            // Seven equal weights line the names up with MonthView's columns, which are width / 7
            // wide.
            weekBar.addView(week, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        monthView = new MonthView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshRightTitle();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 显示的年月, month 从1开始
     */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        // Only the grid is redrawn, because the titles do not depend on the date.
        monthView.invalidate();
    }

    public void setMode(DatePickerMode mode) {
        this.mode = mode;
    }

    /** 是否显示节日 */
    public void setFestivalDisplay(boolean display) {
        this.festivalDisplay = display;
        monthView.invalidate();
    }

    /** 是否突出显示今天 */
    public void setTodayDisplay(boolean display) {
        this.todayDisplay = display;
        monthView.invalidate();
    }

    /** 是否以红色显示周末 */
    public void setHolidayDisplay(boolean display) {
        this.holidayDisplay = display;
        monthView.invalidate();
    }

    /** 是否显示补休(本控件没有补休数据) */
    public void setDeferredDisplay(boolean display) {
        this.deferredDisplay = display;
    }

    /** 是否可滑动切换月份(本控件只显示一个月) */
    public void setIsScroll(boolean scroll) {
        this.scrollEnabled = scroll;
    }

    /**
     * 签到按钮
     *
     * @param enabled 是否显示签到按钮
     * @param color   按钮文字颜色, -1 为默认
     */
    public void setSignInState(boolean enabled, int color) {
        this.signInEnabled = enabled;
        this.signInColor = color;
        refreshRightTitle();
    }

    public void setLeftTitle(String title) {
        leftTitleView.setText(title);
    }

    /**
     * @param signed 今天是否已签到
     */
    public void setRightTitle(boolean signed) {
        this.signedToday = signed;
        refreshRightTitle();
    }

    private void refreshRightTitle() {
        rightTitleView.setVisibility(signInEnabled ? VISIBLE : GONE);
        rightTitleView.setText(signedToday ? "已签到" : "签到");
        // Disabling the view after signing is a second guard next to the signedToday check in the
        // click handler.
        rightTitleView.setEnabled(!signedToday);
        if (signInColor != -1) {
            rightTitleView.setTextColor(signInColor);
        } else {
            // Default colors: gray once signed, opaque orange before.
            rightTitleView.setTextColor(signedToday ? Color.GRAY : 0xffff6600);
        }
    }

    public void setOnClickSignIn(OnSignInClickListener listener) {
        this.signInClickListener = listener;
    }

    public void setDPDecor(DatePickerDecor decor) {
        this.decor = decor;
        monthView.invalidate();
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // monthView is null until the constructor assigns it, so earlier invalidate calls reach
        // only the layout itself.
        if (monthView != null) {
            monthView.invalidate();
        }
    }

    /**
     * 一个月的日期格子(6行7列)
     */
    private class MonthView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect cell = new Rect();

        MonthView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Rows are four fifths of a column width but at least 44dp, with the integer steps
            // done left to right. For width 1080: 1080 / 7 = 154, * 4 = 616, / 5 = 123, so at
            // density 3 the 132px minimum wins and the grid is 792px tall.
            int rowHeight = Math.max(dp(44), width / 7 * 4 / 5);
            // Six rows fit every month, because the last index is at most offset 6 + 31 - 1 = 36,
            // below 42 cells.
            setMeasuredDimension(width, rowHeight * 6);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int cellW = getWidth() / 7;
            int cellH = getHeight() / 6;
            // Skips drawing before layout has given a size, when the integer divisions come out as
            // 0.
            if (cellW <= 0 || cellH <= 0) {
                return;
            }
            Calendar first = Calendar.getInstance();
            // clear() drops the current time-of-day fields, so the calendar holds exactly day 1 of
            // the shown month.
            first.clear();
            first.set(year, month - 1, 1);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so offset is the column of day 1. A month
            // starting on Wednesday gets offset 3, and its day 31 lands at index 33: row 4, column
            // 5.
            int offset = first.get(Calendar.DAY_OF_WEEK) - 1;
            // The real length of the shown month, 28 to 31, leap years included.
            int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
            Calendar now = Calendar.getInstance();
            // The today highlight applies only while the shown year and month are the current
            // ones.
            boolean currentMonth = now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) + 1 == month;
            int today = now.get(Calendar.DAY_OF_MONTH);
            DatePickerManager manager = DatePickerManager.getInstance();
            // Day numbers use one third of the smaller cell side; festival names use 0.6 of that.
            float textSize = Math.min(cellW, cellH) / 3f;
            for (int day = 1; day <= days; day++) {
                int index = offset + day - 1;
                int col = index % 7;
                int row = index / 7;
                cell.set(col * cellW, row * cellH, (col + 1) * cellW, (row + 1) * cellH);
                // Built without zero padding, e.g. 2024-3-5, the form DatePickerDecor documents
                // for its date argument.
                String date = year + "-" + month + "-" + day;
                // The decor background goes first, so the today circle and the text end up on top
                // of it.
                if (decor != null && manager.isDecorated(year, month, day)) {
                    // reset also clears the anti-alias flag set when the Paint was built, so it is
                    // turned back on after every reset.
                    paint.reset();
                    paint.setAntiAlias(true);
                    // The decor gets a fresh copy of cell, so any change it makes to the rectangle
                    // cannot move the text drawn after it.
                    decor.drawDecorBG(canvas, new Rect(cell), paint, date);
                }
                boolean isToday = todayDisplay && currentMonth && day == today;
                paint.reset();
                paint.setAntiAlias(true);
                if (isToday) {
                    paint.setColor(0x33ff6600);
                    canvas.drawCircle(cell.exactCenterX(), cell.exactCenterY(), Math.min(cellW, cellH) * 0.4f, paint);
                }
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(textSize);
                // Columns 0 and 6 are Sunday and Saturday.
                if (holidayDisplay && (col == 0 || col == 6)) {
                    paint.setColor(Color.RED);
                } else {
                    paint.setColor(Color.DKGRAY);
                }
                String festival = festivalDisplay ? FESTIVALS.get(month + "-" + day) : null;
                // Moving the baseline down by a third of the text size roughly centers the digits
                // vertically in the cell.
                float baseY = cell.exactCenterY() + textSize / 3;
                if (festival != null) {
                    // With a festival, the number moves half a text size up, and the name goes
                    // half a text size below the middle baseline in smaller orange text.
                    canvas.drawText(String.valueOf(day), cell.exactCenterX(), baseY - textSize / 2, paint);
                    paint.setTextSize(textSize * 0.6f);
                    paint.setColor(0xffff6600);
                    canvas.drawText(festival, cell.exactCenterX(), baseY + textSize / 2, paint);
                } else {
                    canvas.drawText(String.valueOf(day), cell.exactCenterX(), baseY, paint);
                }
            }
        }
    }
}
