/*
 * Swipe menu creator for the study report list; its create method adds no items to the menu.
 */
package com.brabelio.exam.activity;

import com.brabelio.exam.view.swiplistview.SwipeMenu;
import com.brabelio.exam.view.swiplistview.SwipeMenuCreator;

class StudyReportSwipeCreator implements SwipeMenuCreator {
	final StudyReportActivity activity;
	StudyReportSwipeCreator(StudyReportActivity e){activity=e;}
	
		@Override
		public void create(SwipeMenu menu) {
            
		}
	}
