/*
 * Resumes the last exercise from HomeFragmentNew. It reads the saved practice type, category id
 * and type id from shared preferences, falls back to the config table when those are unset, and
 * opens QuestionActivity with the result.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.QuestionActivity;
import com.brabelio.lib.dao.ConfigDao;
import com.brabelio.lib.util.PrefsUtils;
import com.brabelio.lib.util.StringUtils;

class HomeLastExerciseClickListener implements View.OnClickListener {
	final HomeFragmentNew newHomeFragment;
	HomeLastExerciseClickListener(HomeFragmentNew newHomeFragment){
		this.newHomeFragment=newHomeFragment;
	}
	@Override
	public void onClick(View v) {
		int typeId, cateId, practiceType;
		typeId = 0;
		cateId = 0;
		practiceType = 0;
		practiceType = PrefsUtils.getInt(newHomeFragment.app,
				"last_execise_practice_type", 0);
		cateId = PrefsUtils.getInt(newHomeFragment.app, "last_execise_cateid",
				0);
		typeId = PrefsUtils.getInt(newHomeFragment.app, "last_execise_typeid",
				0);
		// A nonzero value in either field keeps all three preference values. For example, practice
		// type 2 with category 0 is sent without consulting the config table.
		if (practiceType == 0 && cateId == 0) {// 如果都为0，说明Prefs里的值还没初始化好,取config表的
			practiceType = StringUtils.parseInt((Object) ConfigDao.getConfigValueOrDefault(
					"last_execise_practice_type", "0"));
			cateId = StringUtils.parseInt((Object) ConfigDao.getConfigValueOrDefault(
					"last_execise_cateid", "0"));
			typeId = StringUtils.parseInt((Object) ConfigDao.getConfigValueOrDefault(
					"last_execise_typeid", "0"));
		}

		Intent intent = null;

		intent = new Intent(newHomeFragment.app, QuestionActivity.class);
		// When neither source holds a value, cateId and practiceType reach QuestionActivity as 0.
		intent.putExtra("cateId", cateId);
		intent.putExtra("practiceType", practiceType);
		newHomeFragment.startActivity(intent);
	}
}
