/*
 * Runs a question search from the HomeFragmentNew search box. The text is read at click time and,
 * when not empty, passed as the keyword extra to SeachQuestionListActivity.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.SeachQuestionListActivity;
import com.brabelio.lib.util.AppUtil;
import com.brabelio.lib.util.StringUtils;

class HomeSearchButtonClickListener implements View.OnClickListener {
	final HomeFragmentNew newHomeFragment;
	HomeSearchButtonClickListener(HomeFragmentNew newHomeFragment){
		this.newHomeFragment=newHomeFragment;
	}
	@Override
	public void onClick(View v) {
		String keyword=newHomeFragment.searchValue.getText().toString();
		// An empty box only shows a toast asking for a keyword and opens no screen.
		if(StringUtils.isEmpty(keyword)){
			AppUtil.showToast(newHomeFragment.app, "请输入要搜索的关键词");
		}else{
			Intent intent = new Intent(newHomeFragment.app, SeachQuestionListActivity.class);
			intent.putExtra("keyword", keyword);
			newHomeFragment.startActivity(intent);
		}
	}
}
