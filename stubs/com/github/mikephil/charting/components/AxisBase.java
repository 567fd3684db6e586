/* Stand-in for MPAndroidChart (com.github.mikephil.charting): an axis. The plain chart draws no grid, starts its bars
   at 0 and labels every bar, so only the label formatter is kept. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) {
    }

    public void setGranularity(float granularity) {
    }

    public void setLabelCount(int count) {
    }

    public void setAxisMinValue(float min) {
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /**
     * This stays null until a formatter is set, unlike MPAndroidChart, which makes a default
     * formatter here.
     */
    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
