/*
 * Shows the searchable keyword dictionary, a ListView backed by TagListAdapter over the keywords
 * list, with a letter side bar and a search box. onCreate reads the client-sort config, builds the
 * list and the settings button, then calls loadKeywords; its callback, the search watcher and the
 * listeners all hold this activity and call back into package-private members. filterKeywords
 * either hands the full list to the adapter or builds a filtered, sorted copy, then scrolls to the
 * top and updates the footer count.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.dialog2.MenuPopupWindow;
import com.brabelio.exam.utils.contact.SideBar;
import com.brabelio.exam.utils.contact.SortComparator;
import com.brabelio.exam.utils.contact.TagListAdapter;
import com.brabelio.lib.api.request.KeywordListLoader;
import com.brabelio.lib.bean.QuestionTag;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;
import com.brabelio.lib.views.ClearEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KeywordListActivity extends BaseActivity {
    /**
     * 关键词列表
     */
    ListView listView;

    /**
     * 自定义列表适配器
     */
    TagListAdapter adapter;

    /**
     * 右侧图标旋转动画
     */
    Animation rotateAnimation;

    /**
     * 右上角图标
     */
    ImageView settingIcon;

    /**
     * 是否在客户端排序
     */
    boolean sortKeywords;

    /**
     * 设置弹窗
     */
    MenuPopupWindow keywordLoader;

    /**
     * 所有关键词库
     */
    ArrayList<QuestionTag> keywords = new ArrayList<QuestionTag>();

    /**
     * 全部展开
     */
    boolean showAll = false;

    /**
     * 关键词设置回调处理
     */
    MenuPopupWindow.MenuCallback keywordListener = new KeywordPopupCallback(this);

    /**
     * 创建
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keywordlist);
        setTitleText("考试词典");

        // 加载动画
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.version_image_rotate);
        // 设置为线性均匀动画
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the icon spinning at a steady speed instead of easing in and
        // out.
        rotateAnimation.setInterpolator(lin);

        // 是否在客户端排序？
        sortKeywords = ConfigDao.getConfigValueOrDefault("sort_keywords_in_client", "0").equals("1");

        // Must run before the search watcher is attached, because it assigns searchEdit.
        initSideBarAndList();
        initSettingButton();

        // 加载关键词
        loadKeywords(false);

        // 监听
        searchEdit.addTextChangedListener(new KeywordSearchTextWatcher(this));
    }

    /**
     * 设置按钮初始化
     */
    private void initSettingButton() {
        //  右上角按钮
        LinearLayout rightButton = (LinearLayout) findViewById(R.id.head_btn_right);
        TextView settingText = (TextView) findViewById(R.id.head_btn_right_text);
        settingIcon = (ImageView) findViewById(R.id.head_btn_right_image);

        settingText.setText("设置");
        rightButton.setVisibility(View.VISIBLE);
        settingIcon.setImageResource(R.drawable.icon_setting_colorful);

        rightButton.setOnClickListener(new KeywordPopupClickListener(this));
    }

    private SideBar sideBar;

    private TextView dialogText;

    private ClearEditText searchEdit;

    private TextView totalFooter;

    /**
     * 初始化列表和侧面
     */
    private void initSideBarAndList() {
        // 初始化
        sideBar = (SideBar) findViewById(R.id.sidebar);
        listView = (ListView) findViewById(R.id.listview);
        dialogText = (TextView) findViewById(R.id.dialog);
        totalFooter = (TextView) findViewById(R.id.total_foot);

        // The side bar writes the letter under the finger into dialogText.
        sideBar.setTextView(dialogText);
        searchEdit = (ClearEditText) findViewById(R.id.search_keyword);

        sideBar.setOnTouchingLetterChangedListener(new KeywordSideBarListener(this));

        // The adapter starts over the keywords field, which is empty until loading fills it.
        adapter = new TagListAdapter(KeywordListActivity.this, keywords);

        listView.setAdapter(adapter);

        // 元素点击事件
        listView.setOnItemClickListener(new KeywordItemClickListener(this));

        totalFooter.setOnClickListener(new KeywordInfoClickListener(this));
    }

    /**
     * 关键词搜索
     */
    void filterKeywords(String filter) {
        // A filter that StringUtils.isEmpty accepts shows every keyword with the side bar. Any
        // other filter hides the bar and shows only the matches.
        LogUtil.error("数据量：" + keywords.size());

        // 默认是全部关键词数
        int totalCount = keywords.size();

        // 如果没有输入查询条件，直接把全部数据放入 adapter 里
        if (StringUtils.isEmpty(filter)) {
            LogUtil.error("数据量3：" + keywords.size());
            sideBar.setVisibility(View.VISIBLE);
            // The full list is passed in its stored order, and SortComparator is applied only to
            // filtered results.
            adapter.updateData(keywords, filter);
        } else {
            sideBar.setVisibility(View.GONE);
            ArrayList<QuestionTag> tempList = new ArrayList<QuestionTag>();

            for (QuestionTag t : keywords) {
                // filterKeywordAndInitSort runs on every tag, and only tags with a positive result
                // are kept for sorting.
                if (t.filterKeywordAndInitSort(filter) > 0) {
                    tempList.add(t);
                }
            }

            // 排序
            Collections.sort(tempList, new SortComparator());

            LogUtil.error("数据量2：" + tempList.size());

            // The footer then reports matches instead of the full size: 12 hits out of 500
            // keywords shows 12.
            totalCount = tempList.size();
            adapter.updateData(tempList, filter);
        }

        // 从头开始显示
        listView.setSelection(0);

        // 更新统计数
        totalFooter.setText(Html.fromHtml("共" + "<font color=red>" + totalCount + "</font>" + "条记录.以上数据由大数据人工智能分析得出."));
    }


    /**
     * 加载关键词
     */
    final void loadKeywords(boolean b) {
        // showAll is passed on each load, so the request follows the current expand-all setting.
        KeywordListLoader loader = new KeywordListLoader(appContext,0, 1,showAll);
        // onCreate passes false, and callers that pass true turn on the loader's force-refresh
        // flag.
        loader.setForceRefresh(b);

        loader.setCallback(new KeywordListLoadCallback(this));
        loader.submit();
    }
}
