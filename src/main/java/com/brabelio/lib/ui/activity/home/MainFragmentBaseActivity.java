/*
 * Tabbed home page. onCreate builds a content frame over a white footer bar, asks the subclass for
 * the fragments and footer buttons, and wires each button to its tab index. initLayout, which
 * onCreate does not call, adds every fragment hidden to R.id.content and selects tab 0.
 * setTabSelection then switches tabs with show and hide, so fragments are not recreated. The two
 * lists are matched by position, so they must have the same order.
 */
package com.brabelio.lib.ui.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Article;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.views.NaviFootBarItemView;

import java.util.List;

/**
 * 带底部导航栏的主页面：每个导航按钮对应一个 Fragment，放在 R.id.content 中，切换时只显示当前的一个。
 * 子类提供 Fragment 和导航按钮(两者顺序一致)。
 */
public abstract class MainFragmentBaseActivity extends BaseActivity {

	/** 各标签页的 Fragment，顺序与导航按钮一致 */
	protected List<Fragment> fragments;
	/** 底部导航按钮 */
	protected List<NaviFootBarItemView> naviItems;
	/** 当前标签页 */
	protected int currentIndex = 0;
	/** 上一次按返回键的时间，用于"再按一次退出" */
	protected long lastBackTime = 0;

	private LinearLayout footBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);

		FrameLayout content = new FrameLayout(this);
		// The frame gets the id R.id.content so fragment transactions can find it as their
		// container.
		content.setId(R.id.content);
		// Height 0 with weight 1 gives the content all the height the footer bar leaves.
		root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

		this.footBar = new LinearLayout(this);
		this.footBar.setOrientation(LinearLayout.HORIZONTAL);
		this.footBar.setBackgroundColor(Color.WHITE);
		root.addView(this.footBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(root);

		// Both lists are kept in fields because setTabSelection and initLayout walk them later.
		this.fragments = createFragments();
		this.naviItems = createNaviFootBarItems();
		for (int i = 0; i < this.naviItems.size(); i++) {
			NaviFootBarItemView item = this.naviItems.get(i);
			// Each listener captures its own i, so button i always selects fragments.get(i).
			item.setOnClickListener(new NaviItemClickListener(this, i));
			// Width 0 with weight 1 gives each button an equal share, e.g. four buttons each take
			// a quarter of the bar.
			this.footBar.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		}
	}

	/**
	 * 把全部 Fragment 加入 R.id.content，并显示第一个标签页。
	 */
	protected void initLayout() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (Fragment fragment : this.fragments) {
			transaction.add(R.id.content, fragment);
			transaction.hide(fragment);
		}
		// commitAllowingStateLoss lets the commit go through even after the state has been saved.
		// The transaction is applied asynchronously, after this call returns.
		transaction.commitAllowingStateLoss();
		setTabSelection(0);
	}

	/**
	 * 切换到第 index 个标签页：显示它的 Fragment，隐藏其他的，更新导航按钮，再通知 onTabChanged。
	 */
	public void setTabSelection(int index) {
		// An out-of-range index is ignored, leaving currentIndex and the buttons unchanged. For
		// example, index 3 with three fragments does nothing.
		if (index < 0 || index >= this.fragments.size()) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < this.fragments.size(); i++) {
			Fragment fragment = this.fragments.get(i);
			if (i == index) {
				transaction.show(fragment);
			} else {
				transaction.hide(fragment);
			}
		}
		transaction.commitAllowingStateLoss();
		for (int i = 0; i < this.naviItems.size(); i++) {
			this.naviItems.get(i).setItemSelected(i == index);
		}
		this.currentIndex = index;
		// onTabChanged runs after currentIndex is updated, so subclasses already see the new index
		// there.
		onTabChanged(index);
	}

	/** 各标签页的 Fragment */
	public abstract List<Fragment> createFragments();

	/** 底部导航按钮，顺序与 createFragments 一致 */
	public abstract List<NaviFootBarItemView> createNaviFootBarItems();

	/** 标签页切换后调用 */
	public abstract void onTabChanged(int index);

	/** 显示一篇文章 */
	public abstract void showArticle(Article article);
}
