/*
 * Shows study records as a swipeable list loaded page by page from ReportDao. Each report's
 * category is looked up and kept in a parallel list at the same index. onResume clears both lists
 * and reloads from page 1, and loadReports only fetches a page when fewer reports than that page
 * would hold are loaded and no load is running. openQuestions opens QuestionActivity for a
 * category. It first requires that the category has local questions, except in wrong-answer report
 * mode.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.ReportAdapter;
import com.brabelio.exam.view.swiplistview.SwipeMenuListView;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Report;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.dao.ReportDao;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class StudyReportActivity extends BaseActivity {
    private SwipeMenuListView reportList;
    private ReportAdapter reportAdapter;
    private LinearLayout footTips;
    List<Report> reports = new ArrayList<>();
    /**
     * Entry i is the category looked up for reports.get(i); both lists grow together in
     * loadReports.
     */
    private List<Category> categories = new ArrayList<>();
    private boolean showSwipeHint = true;
    int currentPage = 1;
    private int pageSize = 20;
    private boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_report_swipe);
        setHeaderTitle("学习记录");
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing both lists and resetting the page on each resume makes records changed on other
        // screens appear.
        reports.clear();
        categories.clear();
        currentPage = 1;
        // Reset here so a load left unfinished cannot block the fresh page-1 load.
        loading = false;
        loadReports(currentPage);
    }

    void openQuestions(int cate_id, int practiceType) {
        // Wrong-answer report mode skips the local question check; any other mode needs at least
        // one stored question for the category.
        if (practiceType != Practice.REPORT_WRONG_MOD && QuestionDao.countByCatId(cate_id) <= 0) {
            AppUtil.showToast(context, "数据暂未被解压,请先解压数据！");
        } else {
            Intent i = new Intent(context, QuestionActivity.class);
            i.putExtra("cateId", cate_id);
            i.putExtra("practiceType", practiceType);
            startActivity(i);
        }
    }

    private void initViews() {
        reportList = (SwipeMenuListView) this.findViewById(R.id.category_list);
        footTips = (LinearLayout) findViewById(R.id.foot_tips);
        int[] tipsImages = {R.drawable.help_category_list_swipe, 0, 0};

        reportAdapter = new ReportAdapter(context, reports, categories, showSwipeHint);
        reportList.setAdapter(reportAdapter);
        reportList.setOnScrollListener(new StudyReportScrollListener(this));
        reportList.setOnItemClickListener(new StudyReportItemClickListener(this));

        StudyReportSwipeCreator creator = new StudyReportSwipeCreator(this);
        reportList.setMenuCreator(creator);
        reportList.setOnSwipeListener(new StudyReportMenuScrollListener(this));
        reportList.setOnMenuItemClickListener(new StudyReportMenuItemListener(this));
    }

    final void loadReports(int page) {
        // Page 2 with page size 20 loads only while fewer than 40 reports are held, so asking
        // again for a page already loaded does nothing.
        if (reports.size() < pageSize * page && !loading) {
            loading = true;
            List<Report> reportArrayList = ReportDao.listPage(page, pageSize);

            // When the page comes back null or empty, loading stays true and currentPage is not
            // moved, so later calls do nothing until onResume resets the flag.
            if (reportArrayList != null && reportArrayList.size() != 0) {
                for (int i = 0; i < reportArrayList.size(); i++) {
                    Category currentCategory = CategoryDao.findActiveById(reportArrayList.get(i).getQuestionCatID());
                    categories.add(currentCategory);
                }
                reports.addAll(reportArrayList);
                reportAdapter.notifyDataSetChanged();
                this.currentPage = page;
                loading = false;
            }
        }
    }
}
