/*
 * Shows a paged list of questions for one category, taken from the "catId" intent extra, or 0 when
 * absent. onCreate builds a pull-to-refresh list that has a footer and a Top20QuestionAdapter,
 * then asks for page 1. Top20LoadCallback receives each page together with the refresh type, and
 * mergeQuestions folds the page into the list the adapter shares. Separate listener objects, each
 * given this activity, handle clicks, scrolling and refresh. Every resume updates the offline tips
 * bar and decides whether answers are shown.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.Top20QuestionAdapter;
import com.brabelio.lib.bean.Question;
import com.brabelio.lib.loader.Top20QuestionListRequest;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.NetworkUtil;
import com.brabelio.lib.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class Top20QuestionListActivity extends BaseActivity {
    View footerView;
    private int catId;
    ProgressBar footerProgress;
    TextView footerMoreText;
    PullToRefreshListView listView;
    Top20QuestionAdapter adapter;
    List<Question> questions = new ArrayList<Question>();
    private LinearLayout tipsLayout;
    private final int pageSize = 20;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top20_question_listview);
        this.catId = getIntent().getIntExtra("catId", 0);
        setTitleText("易错知识集锦");
        initViews();
        loadQuestions(1, 2);
    }


    private void initViews() {
        this.tipsLayout = (LinearLayout) this.findViewById(R.id.top20list_tips);
        // The adapter gets the same list that mergeQuestions changes in place, together with the
        // category id.
        adapter = new Top20QuestionAdapter(this, questions, catId);
        footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
        footerMoreText = (TextView)footerView.findViewById(R.id.listview_foot_more);
        footerProgress = (ProgressBar)footerView.findViewById(R.id.listview_foot_progress);
        listView = (PullToRefreshListView) findViewById(R.id.android_list);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new Top20ItemClickListener(this));
        listView.setOnScrollListener(new Top20ScrollListener(this));
        listView.setOnRefreshListener(new Top20RefreshListener(this));
    }

    /**
     * 合并更新列表数据到正在显示的数据源
     */
    void mergeQuestions(ArrayList<Question> sourceQuestions) {
        // When the list is not empty, each incoming question replaces any entry with the same id
        // and goes to the end. For example, [5,6,7] merged with the page [6,8] gives [5,7,6,8].
        if(questions.size() > 0) {
            for(Question q1: sourceQuestions) {
                for (Question q2: questions) {
                    if(q1.getId() == q2.getId()) {
                        LogUtil.error("发现重复数据" + q2.getId());
                        // The break right after the removal keeps the for-each iterator from
                        // advancing over the changed list, so at most one old entry is dropped per
                        // incoming question.
                        questions.remove(q2);
                        break;
                    }
                }
                questions.add(q1);
            }
        } else {
            // On the empty-list branch duplicate ids within one page are kept, because nothing is
            // compared.
            questions.addAll(sourceQuestions);
        }
    }

    /**
     * 加载数据
     */
    void loadQuestions(int page_no, int refresh_type) {
        // refresh_type only passes through to the callback; the request itself is built from the
        // category id, the page number and the fixed page size of 20.
        Top20QuestionListRequest request = new Top20QuestionListRequest(appContext, catId, page_no, pageSize);
        request.setListener(new Top20LoadCallback(this, refresh_type));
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
        // Network state is checked on every resume, so the tips layout appears when connectivity
        // is lost and hides again once it returns.
        if(!NetworkUtil.isNetworkAvailable(appContext)) {
            this.tipsLayout.setVisibility(View.VISIBLE);
        } else {
            this.tipsLayout.setVisibility(View.GONE);
        }
        // The && short-circuit keeps getVip_level from being called when no user is logged in;
        // answers are shown only at vip level 6.
        adapter.setShowAnswer(appContext.getCurrentUser() != null && appContext.getCurrentUser().getVip_level()==6);
    }

   @Override
    public void onPause() {
        super.onPause();
    }
}
