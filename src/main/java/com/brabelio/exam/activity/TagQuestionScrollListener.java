/*
 * Forwards scroll events to the pull-to-refresh list so its own handling keeps working. When
 * scrolling stops with the footer as the last visible row and the list's tag state is 1, it
 * requests the next page.
 */
package com.brabelio.exam.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

class TagQuestionScrollListener implements OnScrollListener {
	final TagQuestionListActivity activity;
	TagQuestionScrollListener(TagQuestionListActivity s){activity=s;}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		LogUtil.error("响应事件setOnScrollListener");
		activity.listView.onScrollStateChanged(view, scrollState);
		// With no questions loaded there is no page count to work from, so only the forwarding
		// above happens.
		if (activity.questions.isEmpty())
			return;
        //判断是否滚动到底部
        boolean scrollEnd = false;
        // Any exception from the position lookup counts as not being at the end.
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
            // Integer division runs before ceil: 40 questions give 40/20=2 and page 3, and 45 also
            // give 2 and page 3.
            int page = (int)(Math.ceil(activity.questions.size()/20)+1);
            // Load type 3 appends the page, since the load callback clears the list only for type
            // 2.
            activity.loadQuestions(page,3);
        }
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		activity.listView.onScroll(view, firstVisiableItem, visibleItemCount, totalItemCount); 	
	}

}
