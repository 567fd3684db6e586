/*
 * Starts QuestionCategoryActivity in simulation mode (Practice.SIMULATION_MOD) from HomeFragment
 * on click. The same activity serves chapter and past-exam practice, told apart only by the
 * practiceType extra.
 */
package com.brabelio.exam.fragment;

import android.content.Intent;
import android.view.View;

import com.brabelio.exam.activity.QuestionCategoryActivity;
import com.brabelio.lib.bean.Practice;

class HomeSimulationClickListener implements View.OnClickListener {
	final HomeFragment homeFragment;
	HomeSimulationClickListener(HomeFragment homeFragment){
		this.homeFragment=homeFragment;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(homeFragment.app, QuestionCategoryActivity.class);
		intent.putExtra("practiceType", Practice.SIMULATION_MOD);
		homeFragment.startActivity(intent);
	}
}
