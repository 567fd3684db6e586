/*
 * Drives the coupon list's tag state and footer from a CouponListLoader. onStart shows the loading
 * state (tag 2), and onError returns to tag 1 and ends the refresh. onCouponsLoaded merges the
 * page, picks tag 3 or 1 from the page size, and falls back to tag 4 with a hint when the adapter
 * is empty, then ends the refresh.
 */
package com.brabelio.exam.activity;

import android.text.Html;
import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Coupon;
import com.brabelio.lib.loader.CouponListLoader;
import com.brabelio.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

class CouponLoadCallback implements CouponListLoader.CouponListListener {
    final CouponListActivity activity;
    final int mode;

    CouponLoadCallback(CouponListActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStart(String message) {
        activity.listView.setTag(2);
        activity.footerMoreText.setText(R.string.load_ing);
        activity.footerProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String message) {
        activity.listView.setTag(1);
        activity.footerMoreText.setText(R.string.load_more);
        activity.listView.onRefreshComplete();
        activity.footerProgress.setVisibility(View.GONE);
    }

    @Override
    public void onCouponsLoaded(List<Coupon> coupons, int total, int count) {
        // Mode 2 is the mode the refresh listener uses, so the old coupons are replaced rather
        // than appended to.
        if (this.mode == 2) {
            activity.coupons.clear();
        }

        activity.mergeCoupons((ArrayList<Coupon>) coupons);

        // A page shorter than 20 is the last one: 12 coupons give tag 3, while exactly 20 give tag
        // 1 and allow the next scroll load.
        if (coupons.size() < 20) {
            activity.listView.setTag(3);
            activity.couponAdapter.notifyDataSetChanged();
            activity.footerMoreText.setText(R.string.load_full);
        } else {
            activity.listView.setTag(1);
            activity.couponAdapter.notifyDataSetChanged();
            activity.footerMoreText.setText(R.string.load_more);
        }

        if (activity.couponAdapter.getCount() == 0) {
            activity.listView.setTag(4);
            activity.footerMoreText.setText(Html.fromHtml("未发现优惠券，您可以关注<font color=red>学习助手</font>微信公众平台，绑定并获取更多优惠信息。"));
        }

        LogUtil.error("发现了新数据........");
        activity.listView.onRefreshComplete();
        activity.footerProgress.setVisibility(View.GONE);
        LogUtil.error("handler处理完毕.");
    }
}
