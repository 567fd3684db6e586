/*
 * Loads the next page of study reports when the list stops scrolling with its last item visible.
 */
package com.brabelio.exam.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class StudyReportScrollListener implements OnScrollListener {
final StudyReportActivity activity;
StudyReportScrollListener(StudyReportActivity e){activity=e;}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		 // Both conditions must hold: with 20 rows, going idle with last visible position 19
		 // requests currentPage+1, while going idle anywhere else does nothing.
		 if(scrollState == OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount()-1){
			activity.loadReports(activity.currentPage+1);
        }
	
	}

	@Override
	public void onScroll(AbsListView paramAbsListView, int paramInt1,
			int paramInt2, int paramInt3) {
		

	}

}
