package com.brabelio.exam.activity;

import com.brabelio.lib.views.PullToRefreshListView;

/**
 * Pull-down refresh reloads page 1 in mode 2.
 */
class CouponRefreshListener implements PullToRefreshListView.a {
    final CouponListActivity activity;


    CouponRefreshListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.loadCoupons(1, 2);
    }
}
