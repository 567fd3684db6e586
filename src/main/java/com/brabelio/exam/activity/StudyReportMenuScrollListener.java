/*
 * Reacts to swipes on the study report list: nothing on swipe start, and on swipe end, for
 * position 0 or below, it builds a local help resource table.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.R;
import com.brabelio.exam.view.swiplistview.SwipeMenuListView;

class StudyReportMenuScrollListener implements SwipeMenuListView.OnSwipeListener {
final StudyReportActivity activity;
StudyReportMenuScrollListener(StudyReportActivity e){activity=e;}
		@Override
		public void onSwipeStart(int position) {
            
		}
	
		@Override
		public void onSwipeEnd(int position) {
          if(position<=0){
        	  int[][] help_resources = {
                      {R.drawable.help_category_yicuo,0,0}
                      };
          }
            
		}
		
	}
