/*
 * Opens the practice behind a tapped study-report row. The Report bean is read from the tag of the
 * row's text_index view, and its practice type picks the target. Chapter, top-20 and report-wrong
 * modes go through the activity's openQuestions with the category id. Wrong and favourite modes
 * open QuestionActivity directly, and every other type only shows a toast saying the feature is
 * not open yet.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Report;
import com.brabelio.lib.util.AppUtil;

class StudyReportItemClickListener implements OnItemClickListener {
	final StudyReportActivity activity;
	StudyReportItemClickListener(StudyReportActivity s){activity=s;}
	
@Override
	public void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		View text_index = paramView.findViewById(R.id.text_index);
		final Report report = (Report) text_index.getTag();
		if(report.getPracticeType()==Practice.CHAPTER_MOD || report.getPracticeType()==Practice.TOP20_MOD || 
				report.getPracticeType()==Practice.REPORT_WRONG_MOD){
			 activity.openQuestions(report.getQuestionCatID(),report.getPracticeType());
		 }else if(report.getPracticeType()==Practice.WRONG_MOD){
			// Wrong and favourite modes get no category id; practiceType is the only extra
			// QuestionActivity receives here.
			Intent intent = new Intent(activity.app,QuestionActivity.class);
	    		intent.putExtra("practiceType",report.getPracticeType());
				activity.startActivity(intent);	 
		 }else if(report.getPracticeType()==Practice.FAV_MOD){
			 	Intent intent = new Intent(activity.app,QuestionActivity.class);
	    		intent.putExtra("practiceType",report.getPracticeType());
				activity.startActivity(intent);

		 }else{
			 AppUtil.showToast(activity.app, "当前练习模式的此功能暂未开放");
		 }
		
		
		
		
	}
	

}
