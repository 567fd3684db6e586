/* Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting, served only by JitPack): a plain view that
   draws its bars as filled rectangles with their x labels, no animation. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * These four setters keep nothing, unlike MPAndroidChart, where they turn on pinch zoom, bar
     * shadows, the grid background and fitting bars to the x range.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setFitBars(boolean enabled) {
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data nothing is drawn here, unlike MPAndroidChart, which shows its no-data text.
        if (data == null) {
            return;
        }
        float max = 0;
        int count = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                max = Math.max(max, e.getY());
                count++;
            }
        }
        if (count == 0) {
            return;
        }
        float textSize = 24f;
        float chartHeight = getHeight() - textSize * 2;
        float slot = (float) getWidth() / count;
        paint.setTextSize(textSize);
        int i = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                float left = i * slot + slot * 0.15f;
                float top = max <= 0 ? chartHeight : chartHeight - chartHeight * e.getY() / max;
                // The colour index counts bars across all sets, while MPAndroidChart picks each
                // set's colour by the entry's place within that set.
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, top, left + slot * 0.7f, chartHeight, paint);
                paint.setColor(Color.DKGRAY);
                String label = xAxis.getValueFormatter() == null ? String.valueOf((int) e.getX())
                        : xAxis.getValueFormatter().getFormattedValue(e.getX(), xAxis);
                canvas.drawText(label, left, chartHeight + textSize * 1.5f, paint);
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(String.valueOf((int) e.getY()), left, Math.max(textSize, top - 4), paint);
                }
                i++;
            }
        }
    }
}
