package com.brabelio.exam.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.adapter.CouponAdapter;
import com.brabelio.lib.bean.Coupon;
import com.brabelio.lib.loader.CouponListLoader;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon History for the user 
 */
public class CouponListActivity extends BaseActivity {
	/** List View of Coupon History */
	PullToRefreshListView listView;
	/** Display the footer to load more Coupons */
	View footerView;
	/** footerMoreText the text view  show load more*/
	TextView footerMoreText;
	/** Progress bar when reading the data */
	ProgressBar footerProgress;
	/** This is the pagesize parameter */
	private final int pageSize = 20;
	/** The Coupon adapter */
	CouponAdapter couponAdapter;
	/** History List*/
	List<Coupon> coupons = new ArrayList<Coupon>();
	/** Search tips layout */
	private LinearLayout searchTipsLayout;
	// The coupon user owned
	Coupon coupon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_listview);
		setHeaderTitle("我的优惠券");
		// The coupon extra may be absent; the field is then null.
		coupon = (Coupon) getIntent().getSerializableExtra("coupon");
		initListView();
		// Page 1 is loaded as soon as the list and its listeners exist.
		loadCoupons(1, 2);
	}
	private void initListView() {
		searchTipsLayout = (LinearLayout) findViewById(R.id.search_tips);
		couponAdapter = new CouponAdapter(this, coupons);
		footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
		footerMoreText = (TextView) footerView.findViewById(R.id.listview_foot_more);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.listview_foot_progress);
		listView = (PullToRefreshListView) findViewById(R.id.android_list);
		listView.addFooterView(footerView);
		listView.setAdapter(couponAdapter);
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		listView.setOnScrollListener(new CouponScrollListener(this));
		listView.setOnRefreshListener(new CouponRefreshListener(this));
	}
	/**
	 *  Merge coupons to user's list
	 */
	void mergeCoupons(ArrayList<Coupon> newCoupons) {
		// Like the coin history merge, a new coupon removes an old one with the same id and is
		// then appended at the end.
		if (coupons.size() > 0) {
			for (Coupon nc : newCoupons) {
				for (Coupon oc : coupons) {
					if (nc.getId() == oc.getId()) {
						LogUtil.error("发现重复数据" + oc.getId());
						// Breaking after remove keeps the foreach from continuing over a changed
						// list.
						coupons.remove(oc);
						break;
					}
				}
				coupons.add(nc);
			}
		} else {
			coupons.addAll(newCoupons);
		}
	}
	/**
	 * Load one page of coupons from the server
	 */
	void loadCoupons(final int pageIndex, final int refreshMode) {
		// Each request fetches one page of pageSize, which is 20, coupons; the callback handles
		// display for the given refresh mode.
		CouponListLoader loader = new CouponListLoader(app, pageIndex, pageSize);
		final CouponListActivity scope = CouponListActivity.this;
		loader.setListener(new CouponLoadCallback(scope, refreshMode));
		loader.submit();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onResume() {
		LogUtil.error("onResume被调用 ");
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
}
