/*
 * Shows a ranking list for the practice type and category of a stored report. The report id comes
 * from the intent and the report is read through ReportDao. RankingListLoader is then submitted,
 * and its result goes to RankingListCallback. The adapter is attached to an empty list before
 * loading starts.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Ranking;
import com.brabelio.lib.bean.Report;
import com.brabelio.lib.dao.ReportDao;
import com.brabelio.lib.loader.RankingListLoader;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class RankingListActivity extends BaseActivity {
    private int reportId;
    com.brabelio.exam.adapter.RankingAdapter rankingAdapter;

    private ListView rankingList;
    /**
     * Starts empty and is the list the adapter wraps, so the size logged in initList is 0.
     */
    private List<Ranking> rankings = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ranking_listview);
        setTitleText("成绩排行榜");
        initList();
        // A missing extra gives id 0, and the found report is used directly in loadRanking, so the
        // id must match a stored report.
        this.reportId = getIntent().getIntExtra("reportId", 0);
        loadRanking(ReportDao.findById(this.reportId));
    }

    private void initList() {
        this.rankingList = (ListView) findViewById(R.id.android_list);
        LogUtil.error("数据量:" + this.rankings.size());
        this.rankingAdapter = new com.brabelio.exam.adapter.RankingAdapter(app, this.rankings);
        this.rankingList.setAdapter(this.rankingAdapter);
        this.rankingList.setOnItemClickListener(new RankingListItemClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        LogUtil.debug("onResume被调用 ");
        super.onResume();
    }

    private void loadRanking(Report report) {
        // Rankings are requested by the report's practice type and question category, not by the
        // report id itself.
        RankingListLoader rankingListLoader = new RankingListLoader(app, report.getPracticeType(), report.getQuestionCatID());
        rankingListLoader.setListener(new RankingListCallback(this));
        rankingListLoader.submit();
    }
}
