/*
 * Lists coin history records in rows from a layout the caller supplies, showing the reason, the
 * amount and a formatted time. The record is stored as the reason view's tag.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.CoinHistory;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

import java.util.List;

public class CoinHistoryAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	
	private int layoutId;
	private List<CoinHistory> histories;

	/**
	 * The layout must provide coin_reason, coin_num and coin_datatime views, since getView writes
	 * to each of them.
	 */
	public CoinHistoryAdapter(Context c,List<CoinHistory> his,int layoutId) {
		LogUtil.debug("识别器被初始化了....");
		this.context=c;
		this.inflater = LayoutInflater.from(context);
		this.layoutId=layoutId;
		this.histories=his;
	}
	
	public int getCount() {
		return this.histories.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CoinHistoryViewHolder holder;
		if (view == null) {
			view = inflater.inflate(this.layoutId, null);
			holder = new CoinHistoryViewHolder();
			holder.reasonView = (TextView) view
					.findViewById(R.id.coin_reason);
			holder.numView = (TextView) view.findViewById(R.id.coin_num);
			holder.datetimeView = (TextView) view.findViewById(R.id.coin_datatime);
			view.setTag(holder);
		} else {
			holder = (CoinHistoryViewHolder) view.getTag();
		}
		CoinHistory his=this.histories.get(position);
		holder.reasonView.setTag(his);
		holder.reasonView.setText(his.getReason());
		holder.numView.setText(String.valueOf(his.getNum()));
		// The raw timestamp is logged at error level on every bind.
		LogUtil.error("his date="+his.getDatetime());
		// The stored timestamp is multiplied by 1000, a seconds-to-milliseconds scale, before
		// formatting. The 1000L literal makes the product a long, so 3,000,000 gives 3,000,000,000
		// instead of overflowing the int limit of 2,147,483,647.
		holder.datetimeView.setText(StringUtils.formatTime(his.getDatetime()*1000L));
		return view;
	}

	static class CoinHistoryViewHolder {
		public TextView reasonView;
		public TextView numView;
		public TextView datetimeView;
	}
}
