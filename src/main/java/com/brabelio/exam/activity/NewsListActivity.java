/*
 * Shows a titled news list for a search condition passed in the intent extras, and opens
 * NewsDetailActivity for a chosen article. The title is the "title" extra when present, otherwise
 * the condition's tag and keyword joined together.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Article;
import com.brabelio.lib.bean.SearchCondition;
import com.brabelio.lib.ui.activity.base.BaseNewsListActivity;
import com.brabelio.lib.ui.fragment.NewsFragment;
import com.brabelio.lib.util.StringUtils;

public class NewsListActivity extends BaseNewsListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout._news_list_activity);

		TextView titleView = (TextView) this.findViewById(R.id.title);

		String title = getIntent().getStringExtra("title");
		SearchCondition condition = (SearchCondition) getIntent().getExtras().getSerializable("condition");

		if (!StringUtils.isEmpty(title)) {
			titleView.setText(title);
		} else {

			// A missing tag or keyword becomes an empty string, so tag "exam" with no keyword
			// gives the title "exam".
			String tag = condition.getTag() != null ? condition.getTag() : "";
			String keyword = condition.getKeyword() != null ? condition.getKeyword().toString() : "";

			titleView.setText(tag + keyword);
		}

		// The list fragment is added only when a condition was passed. It is built from that
		// condition and placed in the news_list container.
		if (condition != null) {
			android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

			Fragment fragment = NewsFragment.newInstance(condition);
			transaction.add(R.id.news_list, fragment);
			// 调用该方法将事务提交
			transaction.commit();
		}

	}

	@Override
	public void showArticle(Article article) {
		Intent detailIntent = new Intent(getApplicationContext(), NewsDetailActivity.class);
		Bundle detailBundle = new Bundle();
		// The article is stored under the key "newModle", and the detail screen must read that
		// exact key.
		detailBundle.putSerializable("newModle", article);
		detailIntent.putExtras(detailBundle);
		startActivity(detailIntent);
	}

}
