/*
 * Shows study statistics. On every resume, updateStats reads totals from CategoryDao and
 * PracticeDao, fills the count views and works out accuracy and overall progress as ratios. It
 * shows these ratios as animated circle bars and fills a bar chart of daily practice counts.
 * initViews binds the text and circle views once, while the chart is looked up and set up again on
 * each update.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.brabelio.exam.R;
import com.brabelio.exam.utils.DayAxisFormatter;
import com.brabelio.exam.view.CircleBar;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.PracticeDao;
import com.brabelio.lib.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class StudyProgressActivity extends BaseActivity {
    private TextView allQuestionsView;
    private TextView doneQuestionsView;
    private TextView spendTimeView;
    private CircleBar accuracyCircle;
    private CircleBar progressCircle;
    private BarChart barChart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_progress);
        setHeaderTitle("学习统计");
        initViews();
    }

    private void updateStats() {
        int allQuestionCount = CategoryDao.sumTopLevelCount();
        allQuestionsView.setText(String.valueOf(allQuestionCount));
        long spendTime = PracticeDao.getTotalSpendTime();
        // Converts milliseconds to whole minutes, rounding down; for example 150000 ms shows as 2.
        spendTimeView.setText(String.valueOf(((int) (spendTime / 60 / 1000))));
        int successNum = PracticeDao.countRight();
        int failureNum = PracticeDao.countWrong();
        int allDonQuestion = PracticeDao.countDistinctQuestions();
        doneQuestionsView.setText(String.valueOf(allDonQuestion));
        float accuracy = 0;
        float doneProgress = 0;
        // Avoids dividing by zero when nothing has been answered, in which case accuracy stays 0.
        // For example, 3 right and 1 wrong give 0.75, shown as "75.0" with a sweep of 195.
        if ((successNum + failureNum) > 0) {
            accuracy = successNum / (float) (successNum + failureNum);
        }
        // Progress is distinct questions practised divided by the top-level total; for example 50
        // of 200 gives 0.25, shown as "25.0".
        if (allQuestionCount > 0) {
            doneProgress = allDonQuestion / (float) allQuestionCount;
        }
        accuracyCircle.setDesText("正确率");
        accuracyCircle.setText(String.format("%.1f", accuracy * 100));
        accuracyCircle.setUnitext("%");
        // A ratio of 1.0 maps to a 260-degree arc, not a full circle.
        accuracyCircle.setSweepAngle(accuracy * 260);
        accuracyCircle.playAnimation();
        progressCircle.setText(String.format("%.1f", doneProgress * 100));
        progressCircle.setUnitext("%");
        progressCircle.setDesText("总进度");
        progressCircle.setSweepAngle(doneProgress * 260);
        progressCircle.playAnimation();
        barChart = (BarChart) findViewById(R.id.chart1);
        barChart.getDescription().setEnabled(false);
        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        DayAxisFormatter xAxisFormatter = new DayAxisFormatter(barChart);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f); // only intervals of 1 day
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(xAxisFormatter);
        barChart.getAxisLeft().setDrawGridLines(false);
        barChart.getLegend().setEnabled(false);
        // Both the left and right axes start at zero, so bar heights match the counts.
        barChart.getAxisLeft().setAxisMinValue(0);
        barChart.getAxisRight().setAxisMinValue(0);
        setupChart(7);
        barChart.setFitBars(true);
    }

    private void initViews() {
        allQuestionsView = (TextView) this.findViewById(R.id.all_questions);
        doneQuestionsView = (TextView) this.findViewById(R.id.done_questions);
        spendTimeView = (TextView) this.findViewById(R.id.spend_time);
        accuracyCircle = (CircleBar) this.findViewById(R.id.c1);
        progressCircle = (CircleBar) this.findViewById(R.id.c2);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateStats();
    }

    private void setupChart(int chartSizeDays) {
        ArrayList<BarEntry> values = new ArrayList<>();
        try {

            // Each map key is used directly as the bar's x value and is labelled by
            // DayAxisFormatter. If the DAO throws, or a null value fails to unbox, the loop stops
            // and the chart is drawn with the entries gathered so far.
            HashMap<Integer, Integer> data = PracticeDao.getDailyCounts();
            for (Integer day : data.keySet()) {
                Integer tmp = data.get((day));
                float val = (float) tmp;
                values.add(new BarEntry(day, val));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        BarDataSet set1 = new BarDataSet(values, "练习题次");
        set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
        set1.setDrawValues(true);
        BarData data = new BarData(set1);
        barChart.setData(data);
        barChart.invalidate();
        barChart.animateY(800);
    }

    /**
     * Click handler that reads the count shown on screen and opens DecompressionActivity only when
     * the total question count reads exactly "0".
     */
    public void starDepressionActivity(View view) {
        String allQuestions = allQuestionsView.getText().toString().trim();
        if (allQuestions.equals("0")) {
            Intent depressionActivity = new Intent(StudyProgressActivity.this, DecompressionActivity.class);
            startActivity(depressionActivity);
        }
    }

}
