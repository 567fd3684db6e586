/*
 * Handles the swipe-menu buttons of the study report list. Button index 0 does nothing. Index 1
 * checks access: a user who is not logged in gets a toast and LoginActivity, a logged-in user
 * without gold-key status gets a toast and BuyCoinsActivity, and a gold-key user gets nothing
 * further.
 */
package com.brabelio.exam.activity;

import android.content.Intent;

import com.brabelio.exam.view.swiplistview.SwipeMenu;
import com.brabelio.exam.view.swiplistview.SwipeMenuListView;
import com.brabelio.lib.bean.Report;
import com.brabelio.lib.util.AppUtil;

class StudyReportMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {
final StudyReportActivity activity;
StudyReportMenuItemListener(StudyReportActivity e){activity=e;}
@Override
public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        final Report report = (Report) activity.reports.get(position);
        switch (index) {
            case 0:
                break;
            case 1:
            	if(activity.app.getCurrentUser()==null){
        			 AppUtil.showToast(activity.app, "请先登录！");
        			 activity.startActivity(new Intent(activity,LoginActivity.class));	
            	}else{
            	    if(!activity.app.isGoldKeyUser()){
            		  AppUtil.showToast(activity.app, "此功能仅限尊贵的金钥匙用户可用！");
            		  activity.startActivity(new Intent(activity,BuyCoinsActivity.class));	            		
            	    }
            	}
                break;
        }
        // Returns false for every button index and branch.
        return false;
}
}
