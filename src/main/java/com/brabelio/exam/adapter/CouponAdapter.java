/*
 * Shows coupons in coupon_item rows with the amount, name, validity period, usage condition text
 * and a background chosen by amount tier. The coupon object is kept as the name view's tag.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Coupon;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	
	private int layoutId;
	private List<Coupon> coupons;

	public CouponAdapter(Context c,List<Coupon> his) {
		LogUtil.debug("识别器被初始化了....");
		this.context=c;
		this.inflater = LayoutInflater.from(context);
		this.layoutId=R.layout.coupon_item;
		this.coupons=his;
	}
	
	public int getCount() {
		return this.coupons.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CouponViewHolder holder;
		if (view == null) {
			view = inflater.inflate(this.layoutId, null);
			holder = new CouponViewHolder();
			holder.moneyView=(TextView) view.findViewById(R.id.coupon_money);
			holder.nameView = (TextView) view.findViewById(R.id.coupon_name);
			holder.validityView = (TextView) view.findViewById(R.id.data_between);
			holder.limitView = (TextView) view.findViewById(R.id.coupon_limit);
			holder.itemContainer=(LinearLayout) view.findViewById(R.id.coupon_list_item);
			
			view.setTag(holder);
		} else {
			holder = (CouponViewHolder) view.getTag();
		}
		Coupon cou=this.coupons.get(position);
		holder.nameView.setTag(cou);
		// The amount is converted to text first, because a bare int passed to setText would be
		// read as a string resource id.
		holder.moneyView.setText(String.valueOf(cou.getCouponMoney()));
		// A null name is shown as the text "null".
		holder.nameView.setText(String.valueOf(cou.getCouponName()));
		// The validity wording has three cases. Start and end give "start至end", start alone ends
		// in 永久, and no start shows just 永久 and ignores any end time.
		if(!StringUtils.isEmpty(cou.getCouponConditionStarttime())){
			if(!StringUtils.isEmpty(cou.getCouponConditionEndtime())){
				holder.validityView.setText("有效期:"+cou.getCouponConditionStarttime()+"至"+cou.getCouponConditionEndtime());
			}else{
				holder.validityView.setText("有效期:"+cou.getCouponConditionStarttime()+"至永久");
			}
		}else{
			holder.validityView.setText("有效期:永久");
		}
		
		// The condition text is set as returned, with no empty check.
		holder.limitView.setText(cou.getCouponConditionStr());
		
		// Tiers are checked from the smallest upper bound upward, and each bound is inclusive. An
		// amount of 5 gets round_rect_1, 15 gets round_rect_3, 50 gets round_rect_6, and anything
		// above 50 gets round_rect_7.
		if(cou.getCouponMoney()<=5){
			holder.itemContainer.setBackgroundResource(R.drawable.round_rect_1);
		}else if(cou.getCouponMoney()<=10){
			holder.itemContainer.setBackgroundResource(R.drawable.round_rect_2);
		}else if(cou.getCouponMoney()<=20){
			holder.itemContainer.setBackgroundResource(R.drawable.round_rect_3);
		}else if(cou.getCouponMoney()<=30){
			holder.itemContainer.setBackgroundResource(R.drawable.round_rect_4);
		}else if(cou.getCouponMoney()<=40){
			holder.itemContainer.setBackgroundResource(R.drawable.round_rect_5);
		}else if(cou.getCouponMoney()<=50){
			holder.itemContainer.setBackgroundResource(R.drawable.round_rect_6);
		}else{
			holder.itemContainer.setBackgroundResource(R.drawable.round_rect_7);
		}
		
		
		return view;
	}

	static class CouponViewHolder {
		public TextView moneyView;
		public TextView nameView;
		public TextView validityView;
		public TextView limitView;
		public LinearLayout itemContainer;
	}
}
