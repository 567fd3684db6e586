/*
 * Shows the result screen for one stored practice report. onCreate looks up the report from the
 * "reportId" intent extra and closes with a toast if none is found. bindViews then fills the
 * counts, timing, accuracy image and answer card from that report and its practices. The report
 * field is read all through bindViews, so bindViews runs only after a non-null lookup. Clicks on
 * the grid, score image and buttons go to separate listener classes that are given this activity.
 * Afterwards any reports not yet synced are handed to a network loader for submission.
 */
package com.brabelio.exam.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.net.loader.ExamResultLoader;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Report;
import com.brabelio.lib.dao.PracticeDao;
import com.brabelio.lib.dao.ReportDao;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.DateUtil;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.views.MyGridView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ExamResultActivity extends BaseActivity {

    //做题统计
    private TextView errorNumText;

    private TextView rightNumText;

    private TextView undoNumText;

    private TextView rightRateText;

    //得分
    private ImageView scoreImage;

    //答题卡  答题时间/平均做题速度
    private MyGridView cardGridView;

    private com.brabelio.exam.adapter.AnswerCardAdapter2 answerAdapter;

    private TextView spendTimeText;

    private TextView speedText;

    private TextView totalTimeText;

    private TextView studySpeedText;


    private ScrollView scrollView;

    private LinearLayout rightButton;

    private LinearLayout wrongButton;

    private LinearLayout resetButton;

    private LinearLayout returnButton;

    /**
     * Set once in onCreate; when the lookup finds nothing the activity finishes before any view
     * reads it.
     */
    Report report;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result);

        // A missing extra sends -1 to the lookup, and the null check below catches any id that
        // yields no report.
        report = ReportDao.findById(getIntent().getIntExtra("reportId", -1));

        if(report==null){
            AppUtil.showToast(appContext, "未发现成绩数据");
            // The return is needed because finish() does not end onCreate, and bindViews would
            // otherwise read a null report.
            this.finish();
            return;
        }

        initEmpty();
        bindViews();

        setTitleText("练习成绩");

        TextView view = (TextView) findViewById(R.id.title);

        // Making the title focusable in touch mode and requesting focus lets it take the first
        // focus instead of a focusable view lower in the scroll view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        // Runs after binding and submits every stored unsynced report, not only the one shown
        // here.
        loadHistoryReports();

    }

    @SuppressLint("SimpleDateFormat")
    private void bindViews() {
        /**
         * 答题统计相关元素
         */
        errorNumText = (TextView) findViewById(R.id.result_error_num);
        rightNumText = (TextView) findViewById(R.id.result_right_num);
        undoNumText = (TextView) findViewById(R.id.result_undo_num);
        rightRateText = (TextView) findViewById(R.id.result_right_rate);

        /**
         * 底部按钮元素
         */
        resetButton = (LinearLayout) findViewById(R.id.btn_reset);
        returnButton = (LinearLayout) findViewById(R.id.btn_return);
        wrongButton = (LinearLayout) findViewById(R.id.btn_worng);

        /**
         * 得分相关元素
         */
        scoreImage = (ImageView) findViewById(R.id.execise_score_result);

        /**
         * 整体大布局
         */
        scrollView = (ScrollView) findViewById(R.id.exam_result_scrollview);

        // 右上角按钮
        rightButton = (LinearLayout) findViewById(R.id.head_btn_right);

        /**
         * 答题卡相关
         */
        spendTimeText=findViewById(R.id.spend_time);
        speedText = (TextView) findViewById(R.id.speed);
        totalTimeText = (TextView) findViewById(R.id.total_time);
        studySpeedText = (TextView) findViewById(R.id.study_speed);

        spendTimeText.setText(DateUtil.formatDuration(report.getExeciseTime()));
        totalTimeText.setText(DateUtil.formatDuration(report.getTotalTime()));

        // The ranking button appears only for chapter-mode practice.
        if (report.getPracticeType() == Practice.CHAPTER_MOD) {
            rightButton.setVisibility(View.VISIBLE);
        } else{
            rightButton.setVisibility(View.GONE);
        }

        //计算做题速度
        float spendTime = report.getExeciseTime() / ((report.getErrorCount() + report.getRightCount()) * 1.0f * 1000);
        // "#.#" keeps at most one decimal and drops a trailing zero, so 3.0 prints as "3" and 3.14
        // as "3.1".
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        String parm = decimalFormat.format(spendTime);
        speedText.setText(parm + "秒/题");

        // Same rate, but from total time instead of exercise time.
        String parm2 = decimalFormat.format((report.getTotalTime()) / ((report.getErrorCount() + report.getRightCount()) * 1.0f * 1000));
        studySpeedText.setText(parm2 + "秒/题");

        //设置成绩统计
        errorNumText.setText(report.getErrorCount() + "个");
        rightNumText.setText(report.getRightCount() + "个");
        undoNumText.setText(report.getUndoCount() + "个");
        // Accuracy is a fraction, scaled here to a percent: 0.756 becomes "75.6%".
        rightRateText.setText(decimalFormat.format(report.getAccuracy()*100.00f)+"%");
        // Below 0.6 shows failure, 0.6 up to but not including 0.8 shows pass, and 0.8 or more
        // shows good; 0.75 therefore shows pass.
        if (report.getAccuracy() < 0.6f) {
            scoreImage.setImageResource(R.drawable.icon_execise_failure);
        } else if (report.getAccuracy() < 0.8f) {
            scoreImage.setImageResource(R.drawable.icon_execise_pass);
        } else {
            scoreImage.setImageResource(R.drawable.icon_execise_good);
        }
        cardGridView = (MyGridView) findViewById(R.id.card_grid_view);
        cardGridView.setSelector(R.drawable.transparent);
        // 隐藏错题收集按钮
        if (report.getPracticeType() == Practice.CHAPTER_MOD && report.getErrorCount() > 0) {
            wrongButton.setVisibility(View.VISIBLE);
        } else {
            wrongButton.setVisibility(View.GONE);
        }

        // Holds one byte per practice in the order the DAO returns them, so grid position i
        // matches practices index i.
        List<Byte> answers = new ArrayList<Byte>();

        List<Practice> practices = PracticeDao.getPracticesWithQuestions(report.getId(), report.getQuestionCatID(), report.getPracticeType());
        for(Practice practice : practices){
            answers.add((byte)practice.getRight());
        }

        answerAdapter = new com.brabelio.exam.adapter.AnswerCardAdapter2(appContext, answers);
        cardGridView.setAdapter(answerAdapter);

        // The listener gets the same practices list, so a tapped grid position maps straight to
        // its practice.
        cardGridView.setOnItemClickListener(new ExamResultItemClickListener(this,practices));

        // 练习排行
        rightButton.setOnClickListener(new ExamResultRankingClickListener(this));

        scoreImage.setOnClickListener(new ExamResultNoopClickListener(this));

        resetButton.setOnClickListener(new ExamResultPracticeClickListener(this));

        wrongButton.setOnClickListener(new ExamResultWrongClickListener(this));


        returnButton.setOnClickListener(new ExamResultCategoryClickListener(this));

    }

    private void initEmpty() {
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.debug("准备清除旧对象");
        // 带有FLAG_ACTIVITY_CLEAR_TOP时结束当前对象
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            LogUtil.debug("旧对象退出啦");
            finish();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        LogUtil.debug("通知又一次被激活了");
    }

    @Override
    public void onPause() {

        super.onPause();

    }

    private void loadHistoryReports() {
        // 发现本地成绩后自动提交
        List<Report> unSyncedreport = ReportDao.listUnsynced();
        // A null or empty result skips creating the loader, so no request is made.
        if (unSyncedreport != null && unSyncedreport.size() != 0) {
            
            ExamResultLoader loader2 = new ExamResultLoader(appContext, unSyncedreport);

            loader2.setCallback(new ExamResultNoopCallback(this));
            loader2.submit();

        }
    }


}
