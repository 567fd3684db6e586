/*
 * Forwards scroll events to the pull-to-refresh list. When scrolling stops with the footer as the
 * last visible row while the list tag is 1, it asks the activity to load the next coupon page in
 * mode 3.
 */
package com.brabelio.exam.activity;

import android.widget.AbsListView;

import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

class CouponScrollListener implements AbsListView.OnScrollListener {
    final CouponListActivity activity;

    CouponScrollListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        LogUtil.error("响应事件setOnScrollListener");
        activity.listView.onScrollStateChanged(view, scrollState);

        // 数据为空--不用继续下面代码了
        if (activity.coupons.isEmpty()) {
            return;
        }

        // 判断是否滚动到底部
        boolean scrolledToLastItem = false;

        // Any exception is ignored and leaves scrolledToLastItem false.
        try {
            LogUtil.error("------" + view.getPositionForView(activity.footerView) + "+++++" + view
                    .getLastVisiblePosition());

            if (view.getPositionForView(activity.footerView) == view.getLastVisiblePosition()) {
                //滚动到最底部
                LogUtil.error("已经滚动到了最后");
                scrolledToLastItem = true;
            }
        } catch (Exception e) {

        }

        int state = StringUtils.toInt(activity.listView.getTag());

        // The tag is not changed here, so it stays 1 until a load callback such as onStart sets
        // it.
        if (scrolledToLastItem && state == 1) {
            // Example: 20 coupons gives 20 / 20 = 1, so page 2 is requested.
            int nextPage = (int) (1 + Math.ceil(activity.coupons.size() / 20));
            activity.loadCoupons(nextPage, 3);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.listView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
