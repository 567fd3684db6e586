/*
 * Lists question categories for a practice mode, like a plain category list, but each row also has
 * swipe menu items and long-click handling, sent through listener classes built with this
 * activity. Picking a category goes through openCategory. If the local database already has
 * questions for it, QuestionActivity opens directly, except in top-20 mode, which loads error-rate
 * data instead. Otherwise the question list is fetched first. Chapter mode adds a progress refresh
 * button and a second header button. A scrolling tip stays visible while the
 * show_category_page_tips preference is true.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.CategoryAdapter2;
import com.brabelio.exam.view.swiplistview.SwipeMenuListView;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.dao.CategoryDao;
import com.brabelio.lib.dao.QuestionDao;
import com.brabelio.lib.loader.ErrorRateListLoader;
import com.brabelio.lib.loader.QuestionListLoader;
import com.brabelio.lib.net.task.CategoryProgressTask;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.PrefsUtils;

import java.util.List;

public class QuestionCategorySwipeActivity extends BaseActivity {
    CategoryAdapter2 categoryAdapter;
    Animation refreshAnimation;
    ImageView refreshImage;
    TextView tipsText;
    List<Category> categories = null;
    boolean showRefresh = false;
    int parentId = 0;
    int practiceType = Practice.SEQUENCE_MOD;
    private SwipeMenuListView swipeCategoryList;
    private LinearLayout footTips;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_question_category_swipe);
        this.refreshAnimation = AnimationUtils.loadAnimation(this, R.anim.version_image_rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        this.refreshAnimation.setInterpolator(linearInterpolator);
        this.parentId = getIntent().getIntExtra("parentId", 0);
        // A missing practiceType defaults to chapter mode here, so the refresh button and footer
        // tips appear when the extra is absent.
        this.practiceType = getIntent().getIntExtra("practiceType", Practice.CHAPTER_MOD);
        if (this.parentId > 0) {
            // A parent id takes priority over the mode titles, and the found category is used
            // directly, so the id must name an active category.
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
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // categoryAdapter is assigned in setupViews during onCreate, which runs before onResume.
        this.categoryAdapter.notifyDataSetChanged();
    }

    final void loadProgress() {
        CategoryProgressTask progressTask = new CategoryProgressTask(app, this.parentId);
        progressTask.setListener(new SwipeCategoryLoadListener(this));
        progressTask.execute();
    }

    private void showRefreshButton() {
        // The adapter reads this flag when setupViews builds it, so this method must run before
        // that point.
        this.showRefresh = true;
        this.footTips.setVisibility(0);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.head_btn_right);
        TextView textView = (TextView) findViewById(R.id.head_btn_right_text);
        this.refreshImage = (ImageView) findViewById(R.id.head_btn_right_image);
        textView.setText("刷新进度");
        linearLayout.setVisibility(0);
        this.refreshImage.setImageResource(R.drawable.icon_refresh);
        linearLayout.setOnClickListener(new CategoryRefreshClickListener(this));
        // The second header button is shown only in chapter mode and opens through its own
        // listener.
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.head_btn_right_2);
        if (this.practiceType != Practice.CHAPTER_MOD) {
            linearLayout2.setVisibility(8);
        } else {
            linearLayout2.setVisibility(0);
        }
        linearLayout2.setOnClickListener(new WrongQuestionsClickListener(this));
    }

    void openCategory(Category category, int i) {
        // The local question count decides the path. With questions present, top-20 mode goes to
        // the error-rate loader, and any other mode starts QuestionActivity with the category id
        // and mode as extras. With none, the list is fetched first; for example, category 12 with
        // no local questions in mode i calls openCategoryById(12, i).
        if (QuestionDao.countByCatId(category.getId()) > 0) {
            if (i == Practice.TOP20_MOD) {
                loadPracticeData(category.getId());
                return;
            }
            Intent intent = new Intent(app, QuestionActivity.class);
            intent.putExtra("cateId", category.getId());
            intent.putExtra("practiceType", i);
            startActivity(intent);
        } else {
            openCategoryById(category.getId(), i);
        }
    }

    private void setupViews() {
        this.tipsText = (TextView) findViewById(R.id.tips);
        // Visibility follows the show_category_page_tips preference, which defaults to true. The
        // marquee ellipsize scrolls only while the view is selected, which is why
        // setSelected(true) is called.
        this.tipsText.setVisibility(PrefsUtils.getBoolean(app, "show_category_page_tips", true) ? 0 : 8);
        this.tipsText.setSelected(true);
        this.tipsText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.tipsText.setOnClickListener(new HideTipClickListener(this));
        this.swipeCategoryList = (SwipeMenuListView) findViewById(R.id.category_list);
        this.footTips = (LinearLayout) findViewById(R.id.foot_tips);
        int[][] helpImages = new int[1][];
        helpImages[0] = new int[]{R.drawable.help_category_list_swipe, 0, 0};
        if (this.practiceType != Practice.CHAPTER_MOD) {
            this.footTips.setVisibility(8);
        } else {
            showRefreshButton();
        }
        // Must run before the adapter is created, because the adapter is given the list as it is
        // at that moment.
        loadCategories();
        if (this.parentId == 0 && (this.categories == null || this.categories.size() == 0)) {
            AppUtil.showToastWithImage(app, "暂未发现数据.", R.drawable.icon_toast_wrong_white);
        }
        // Row clicks, menu creation, swipe state, menu item clicks and long clicks each get their
        // own listener built with this activity.
        this.categoryAdapter = new CategoryAdapter2(app, this.categories, this.showRefresh);
        this.swipeCategoryList.setAdapter(this.categoryAdapter);
        this.swipeCategoryList.setOnItemClickListener(new CategoryItemClickListener2(this));
        this.swipeCategoryList.setMenuCreator(new CategorySwipeMenuCreator(this));
        this.swipeCategoryList.setOnSwipeListener(new SwipeMenuStateListener(this));
        this.swipeCategoryList.setOnMenuItemClickListener(new SwipeMenuItemSelectListener(this));
        this.swipeCategoryList.setOnItemLongClickListener(new CategoryItemLongClickListener(this));
    }

    final void loadCategories() {
        // Defaults to chapter type; only past-exam and simulation modes pick HISTORY or EXAM.
        int i = Category.CHAPTER;
        if (this.practiceType == Practice.HISEXAM_MOD) {
            i = Category.HISTORY;
        } else if (this.practiceType == Practice.SIMULATION_MOD) {
            i = Category.EXAM;
        }
        // With a parent, or in chapter mode, children of parentId are listed whatever their type;
        // otherwise the top level is filtered by the type chosen above.
        if (this.parentId != 0 || this.practiceType == Practice.CHAPTER_MOD) {
            this.categories = CategoryDao.listVisibleChildren(this.parentId);
        } else {
            this.categories = CategoryDao.listByType(this.parentId, i);
        }
    }

    final void loadPracticeData(int i) {
        // Used for top-20 mode; the loader gets the category id and 0.0f, and the listener gets
        // this activity and the same id.
        ErrorRateListLoader errorRateListLoader = new ErrorRateListLoader(app, i, 0.0f);
        errorRateListLoader.setListener(new CategoryTop20Listener(this, i));
        errorRateListLoader.submit();
    }

    private void openCategoryById(int i, int i2) {
        // The callback takes the mode before the id, the reverse of this method's parameter order.
        QuestionListLoader questionListLoader = new QuestionListLoader(app, i);
        questionListLoader.setCallback(new CategoryPracticeListener(this, i2, i));
        questionListLoader.submit();
    }
}
