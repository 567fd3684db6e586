/*
 * On pull-to-refresh, loads coupon page 1 in mode 2, the mode in which CouponLoadCallback clears
 * the current coupons before merging.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.views.PullToRefreshListView;

class CouponRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final CouponListActivity activity;


    CouponRefreshListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadCoupons(1, 2);
    }
}
