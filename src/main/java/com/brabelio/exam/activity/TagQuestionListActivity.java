/*
 * Shows a paged list of questions for one tag, taken from the "tagId" intent extra, or 0 when the
 * extra is absent. onCreate sets up a pull-to-refresh list that has a footer and a
 * QuestionAdapter, then asks for page 1. Separate listener objects, each given this activity,
 * handle clicks, scrolling and refresh. TagQuestionLoadCallback receives each page together with
 * the refresh type passed to loadQuestions. The questions list is shared by the adapter and
 * mergeQuestions, which folds each loaded page into it.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.QuestionAdapter;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.loader.TagQuestionListRequest;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class TagQuestionListActivity extends BaseActivity {
    View footerView;
    private int tagId;
    ProgressBar footerProgress;
    TextView footerMoreText;
    PullToRefreshListView listView;
    QuestionAdapter adapter;
    List<Question> questions = new ArrayList<Question>();
    private LinearLayout tipsLayout;
    private final int pageSize = 20;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tag_question_listview);
        this.tagId = getIntent().getIntExtra("tagId", 0);
        setTitleText("相关题目");
        initViews();
        loadQuestions(1, 2);
    }


    private void initViews() {
        this.tipsLayout = (LinearLayout) this.findViewById(R.id.taglist_tips);
        // The adapter gets the same list object that mergeQuestions later changes in place, so no
        // second copy of the data is kept.
        adapter = new QuestionAdapter(this, questions, tagId);
        footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
        footerMoreText = (TextView)footerView.findViewById(R.id.listview_foot_more);
        footerProgress = (ProgressBar)footerView.findViewById(R.id.listview_foot_progress);
        listView = (PullToRefreshListView) findViewById(R.id.android_list);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new TagQuestionItemClickListener(this));
        listView.setOnScrollListener(new TagQuestionScrollListener(this));
        listView.setOnRefreshListener(new TagQuestionRefreshListener(this));
    }

    /**
     * 合并更新列表数据到正在显示的数据源
     */
    void mergeQuestions(ArrayList<Question> sourceQuestions) {
        // When the list already holds items, each incoming question replaces any entry with the
        // same id, and the replacement moves to the end. For example, [1,2,3] merged with the page
        // [2,4] gives [1,3,2,4].
        if(questions.size() > 0) {
            for(Question q1: sourceQuestions) {
                for (Question q2: questions) {
                    if(q1.getId() == q2.getId()) {
                        LogUtil.error("发现重复数据" + q2.getId());
                        // The loop breaks right after the removal, so the for-each iterator never
                        // advances over the changed list, and at most one old entry is dropped for
                        // each incoming question.
                        questions.remove(q2);
                        break;
                    }
                }
                questions.add(q1);
            }
        } else {
            // On this branch a page is added as it is, so two items with the same id in one page
            // both stay; only the branch above collapses them.
            questions.addAll(sourceQuestions);
        }
    }

    /**
     * 加载数据
     */
    void loadQuestions(int page_no, int refresh_type) {
        // refresh_type is not used here; it is only handed on to the callback, which receives the
        // loaded page.
        TagQuestionListRequest request = new TagQuestionListRequest(appContext, tagId, page_no, pageSize);
        request.setListener(new TagQuestionLoadCallback(this, refresh_type));
        request.submit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        LogUtil.error("onResume被调用 ");
        super.onResume();
        boolean showAnswer = false;
        if(appContext.getCurrentUser() != null) {
            // Answers are shown only when a user is logged in and that user's vip level equals 6;
            // with no user the flag stays false.
            showAnswer = (appContext.getCurrentUser().getVip_level() == 6);
        }
        // Because this runs on every resume, a login or vip change made on another screen takes
        // effect on returning here.
        adapter.setShowAnswer(showAnswer);
    }

   @Override
    public void onPause() {
        super.onPause();
    }
}
