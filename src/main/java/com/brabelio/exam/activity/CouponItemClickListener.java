/*
 * Lets the user pick a coupon from the list. The tapped row's coupon, stored as the tag of its
 * name view, is returned to the calling activity as the coupon extra with RESULT_OK, and the list
 * screen then closes.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Coupon;
import com.brabelio.lib.util.LogUtil;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final CouponListActivity activity;


    CouponItemClickListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.error("响应事件setOnItemClickListener");

        // 点击头部、底部栏无效
        if (position == 0 || view == activity.footerView) {
            return;
        }

        TextView name = (TextView) view.findViewById(R.id.coupon_name);
        // Expects a Coupon as the tag of the coupon_name view; any other non-null tag makes this
        // cast throw.
        Coupon coupon = (Coupon) name.getTag();
        activity.coupon = coupon;
        Intent data = new Intent();
        data.putExtra("coupon", activity.coupon);
        activity.setResult(CouponListActivity.RESULT_OK, data);
        activity.finish();
    }
}
