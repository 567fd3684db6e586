package com.brabelio.exam.utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * X axis labels of the daily practice chart: a value is the number of days since 1970-1-1 in
 * local time (as PracticeDao.getDailyCounts gives it) and is shown as month and day.
 */
public class DayAxisFormatter implements IAxisValueFormatter {

	private final BarChart chart;
	private final SimpleDateFormat format = new SimpleDateFormat("M月d日");

	public DayAxisFormatter(BarChart chart) {
		this.chart = chart;
	}

	@Override
	public String getFormattedValue(float value, AxisBase axis) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(1970, Calendar.JANUARY, 1);
		calendar.add(Calendar.DAY_OF_MONTH, (int) value);
		return format.format(calendar.getTime());
	}
}
