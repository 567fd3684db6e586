/*
 * Dispatches clicks from six HomeFragmentNew menu buttons, told apart by view id. The study button
 * picks its target from the data that exists: keyword study when the fragment holds keywords,
 * otherwise question types if any are stored, otherwise chapter categories. The other buttons open
 * wrong answers, favourites, notes, the update log or the study report. A click from any other
 * view id does nothing.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.exam.activity.KeywordListActivity;
import com.brabelio.exam.activity.NoteListActivity;
import com.brabelio.exam.activity.QuestionActivity;
import com.brabelio.exam.activity.QuestionCategoryActivity;
import com.brabelio.exam.activity.QuestionTypeActivity;
import com.brabelio.exam.activity.StudyReportActivity;
import com.brabelio.exam.activity.UpdateLogActivity;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.dao.QtypeDao;
import com.brabelio.lib.util.StringUtils;

class HomeMenuClickListener implements View.OnClickListener {

	final HomeFragmentNew newHomeFragment;
	HomeMenuClickListener(HomeFragmentNew newHomeFragment){
		this.newHomeFragment=newHomeFragment;
	}
	@Override
	public void onClick(View v) {
		Intent intent = null;
		if (v.getId() == R.id.newhome_btn_1) {// 如果是考点学习
			// The keyword list held on the fragment decides this branch, so whatever it last
			// loaded controls where the button goes.
			if (!StringUtils.isEmpty(newHomeFragment.keywordList)) {// 如果存在考点，
				intent = new Intent(newHomeFragment.app, KeywordListActivity.class);
				intent.putExtra("practiceType", Practice.SPECIAL_MOD);
				newHomeFragment.startActivity(intent);
			} else {// 否则，如果存在题型的话默认进入题型
				// With no question types stored (count 0 or less), this falls back to chapter
				// practice; otherwise it opens the question type list in special mode.
				if (QtypeDao.count() <= 0) {
					intent = new Intent(newHomeFragment.app, QuestionCategoryActivity.class);
					intent.putExtra("practiceType", Practice.CHAPTER_MOD);
					newHomeFragment.startActivity(intent);
				} else {
					intent = new Intent(newHomeFragment.app, QuestionTypeActivity.class);
					intent.putExtra("practiceType", Practice.SPECIAL_MOD);
					newHomeFragment.startActivity(intent);
				}
			}
		}else if (v.getId() == R.id.newhome_btn_2) {// 错题
			intent = new Intent(newHomeFragment.app, QuestionActivity.class);
			intent.putExtra("practiceType", Practice.WRONG_MOD);
			newHomeFragment.startActivity(intent);
		} else if (v.getId() == R.id.newhome_btn_3) {// 我的收藏
			intent = new Intent(newHomeFragment.app, QuestionActivity.class);
			intent.putExtra("practiceType", Practice.FAV_MOD);
			newHomeFragment.startActivity(intent);
		}else if (v.getId() == R.id.newhome_btn_4) {// 笔记列表
			intent = new Intent(newHomeFragment.app, NoteListActivity.class);
			// Notes start with request code 0, so their result comes back to the fragment's
			// onActivityResult. Every other button uses plain startActivity.
			newHomeFragment.startActivityForResult(intent, 0);
			
		} else if (v.getId() == R.id.newhome_btn_5) {// 更新日志
			intent = new Intent(newHomeFragment.app, UpdateLogActivity.class);
			newHomeFragment.startActivity(intent);
		} else if (v.getId() == R.id.newhome_btn_6) {// 学习报告
			intent = new Intent(newHomeFragment.app, StudyReportActivity.class);
			newHomeFragment.startActivity(intent);
		}
	}
}
