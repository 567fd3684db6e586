/*
 * Lists question categories for one practice mode, optionally under a parent category, and starts
 * loading questions when a category is picked. The intent extras parentId and practiceType choose
 * the title, the category query, and whether the chapter progress refresh button and footer tips
 * appear. Item clicks, the refresh button and progress results are handled by listener classes
 * built with this activity, which can call loadCategoryData and loadProgress. onResume only
 * redraws the adapter, so changes to progress data show when the user comes back.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.CategoryAdapter2;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.net.task.CategoryProgressTask;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.AppUtil;

import java.util.List;

public class QuestionCategoryActivity extends BaseActivity {
    CategoryAdapter2 categoryAdapter;
    Animation refreshAnimation;
    ImageView refreshImage;
    List<Category> categories = null;
    /**
     * Set only by showRefreshButton and read once when the adapter is built, so it must be decided
     * before setupList creates the adapter.
     */
    boolean showRefresh = false;
    /**
     * 0 means top level; a positive value names a parent category.
     */
    int parentId = 0;
    int practiceType = Practice.SEQUENCE_MOD;
    private ListView categoryList;
    private LinearLayout footTips;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_question_category);
        this.refreshAnimation = AnimationUtils.loadAnimation(this, R.anim.version_image_rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        this.refreshAnimation.setInterpolator(linearInterpolator);
        // Missing extras fall back to the top level and sequence mode.
        this.parentId = getIntent().getIntExtra("parentId", 0);
        this.practiceType = getIntent().getIntExtra("practiceType", Practice.SEQUENCE_MOD);
        // A parent id takes priority over every mode title, and the result of findActiveById is
        // used directly, so the id must name an active category.
        if (this.parentId > 0) {
            setTitleText(CategoryDao.findActiveById(this.parentId).getName());
        } else if (this.practiceType == Practice.SEQUENCE_MOD) {
            setTitleText("顺序练习");
        } else if (this.practiceType == Practice.CHAPTER_MOD) {
            setTitleText("章节练习");
        } else if (this.practiceType == Practice.SEQUENCE_MOD) {
            setTitleText("专项练习");
        } else if (this.practiceType == Practice.WRONG_MOD) {
            setTitleText("错题练习");
        } else if (this.practiceType == Practice.FAV_MOD) {
            setTitleText("我的收藏");
        } else if (this.practiceType == Practice.SIMULATION_MOD) {
            setTitleText("模拟考试");
        } else if (this.practiceType == Practice.HISEXAM_MOD) {
            setTitleText("真题冲刺");
        }
        setupList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // categoryAdapter is assigned in setupList during onCreate, which runs before onResume.
        this.categoryAdapter.notifyDataSetChanged();
    }

    final void loadProgress() {
        // Progress is requested for the current parentId; the result goes to the callback built
        // with this activity.
        CategoryProgressTask progressTask = new CategoryProgressTask(app, this.parentId);
        progressTask.setListener(new CategoryLoadCallback(this));
        progressTask.execute();
    }

    private void showRefreshButton() {
        // Flags the list as showing progress, reveals the footer tips, and turns the header's
        // right button into a refresh button with its own label and icon.
        this.showRefresh = true;
        this.footTips.setVisibility(0);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.head_btn_right);
        TextView textView = (TextView) findViewById(R.id.head_btn_right_text);
        this.refreshImage = (ImageView) findViewById(R.id.head_btn_right_image);
        textView.setText("刷新进度");
        linearLayout.setVisibility(0);
        this.refreshImage.setImageResource(R.drawable.icon_refresh);
        linearLayout.setOnClickListener(new CategoryBackClickListener(this));
    }

    private void setupList() {
        this.categoryList = (ListView) findViewById(R.id.category_list);
        this.footTips = (LinearLayout) findViewById(R.id.foot_tips);
        // The category type defaults to chapter, and only past-exam and simulation modes choose
        // another. For example, HISEXAM_MOD with parentId 0 lists top-level categories of type
        // HISTORY.
        int i = Category.CHAPTER;
        if (this.practiceType == Practice.HISEXAM_MOD) {
            i = Category.HISTORY;
        } else if (this.practiceType == Practice.SIMULATION_MOD) {
            i = Category.EXAM;
        }
        // Only chapter mode shows the footer tips and the refresh button; every other mode hides
        // the footer.
        if (this.practiceType != Practice.CHAPTER_MOD) {
            this.footTips.setVisibility(8);
        } else {
            showRefreshButton();
        }
        // With a parent, or in chapter mode, the visible children of parentId are listed whatever
        // their type; otherwise the type chosen above filters the top level.
        if (this.parentId != 0 || this.practiceType == Practice.CHAPTER_MOD) {
            this.categories = CategoryDao.listVisibleChildren(this.parentId);
        } else {
            this.categories = CategoryDao.listByType(this.parentId, i);
        }
        // The no-data toast appears only at the top level, and an empty sub-list is shown without
        // it; the adapter is still built from the list even when it is null or empty.
        if (this.parentId == 0 && (this.categories == null || this.categories.size() == 0)) {
            AppUtil.showToastWithImage(app, "暂未发现数据.", R.drawable.icon_toast_wrong_white);
        }
        this.categoryAdapter = new CategoryAdapter2(app, this.categories, this.showRefresh);
        this.categoryList.setAdapter(this.categoryAdapter);
        this.categoryList.setOnItemClickListener(new CategoryItemClickListener(this));
    }

    final void loadCategoryData(int i) {
        // Loads the questions of the given category id; the callback receives both this activity
        // and that id.
        QuestionListLoader questionListLoader = new QuestionListLoader(app, i);
        questionListLoader.setCallback(new CategoryQuestionLoadListener(this, i));
        questionListLoader.submit();
    }
}
