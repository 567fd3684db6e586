/*
 * Forwards scroll events to the pull-to-refresh list so its own handling keeps working. When
 * scrolling stops with the footer as the last visible row and the list's tag state is 1, it asks
 * for the next page.
 */
package com.brabelio.exam.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

class Top20ScrollListener implements OnScrollListener {
	final Top20QuestionListActivity activity;
	Top20ScrollListener(Top20QuestionListActivity s){activity=s;}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		LogUtil.error("响应事件setOnScrollListener");
		activity.listView.onScrollStateChanged(view, scrollState);
		// With no questions loaded there is nothing to page from, so only the forwarding above
		// happens.
		if (activity.questions.isEmpty())
			return;
        //判断是否滚动到底部
        boolean scrollEnd = false;
        // An exception from the position lookup is treated as not being at the end.
        try {
            LogUtil.error("------"+view.getPositionForView(activity.footerView)+"+++++"+view.getLastVisiblePosition());
            if (view.getPositionForView(activity.footerView) == view.getLastVisiblePosition()){
                scrollEnd = true;
                LogUtil.error("已经滚动到了最后");
            }
        } catch (Exception e) {
            scrollEnd = false;
        }
  
        int state = StringUtils.toInt(activity.listView.getTag());
        //状态1：还可加载更多；3：加载下一页
        if (scrollEnd && state==1 ) {
            // The size is divided as integers before ceil: 20 questions give 1 and page 2, and 39
            // also give 1 and page 2.
            int page = (int)(Math.ceil(activity.questions.size()/20)+1);
            // Load type 3 appends, since Top20LoadCallback clears only for type 2.
            activity.loadQuestions(page,3);
        }
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		activity.listView.onScroll(view, firstVisiableItem, visibleItemCount, totalItemCount); 	
	}

}
