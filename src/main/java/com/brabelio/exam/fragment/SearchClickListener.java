/*
 * Click handler for the home search box. A non-empty keyword opens the search result list with the
 * text passed as the keyword extra; an empty box only shows a prompt toast.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.SeachQuestionListActivity;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.StringUtils;

class SearchClickListener implements View.OnClickListener {

	final HomeFragment homeFragment;

	SearchClickListener(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public void onClick(View v) {
		// The text is read at click time, so it is whatever is in the box when the button is
		// pressed.
		String keyword = homeFragment.searchValue.getText().toString();
		if (!StringUtils.isEmpty(keyword)) {
			Intent intent = new Intent(homeFragment.activity, SeachQuestionListActivity.class);
			intent.putExtra("keyword", keyword);
			homeFragment.startActivity(intent);
		} else {
			AppUtil.showToast(homeFragment.activity, "请输入要搜索的关键词");
		}

	}

}
