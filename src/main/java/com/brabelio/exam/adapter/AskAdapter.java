/*
 * Lists Ask records in rows built from a layout the caller supplies, showing each question's text
 * and its reply count.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Ask;
import com.brabelio.lib.util.LogUtil;

import java.util.List;

public class AskAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	
	private int layoutId;
	private List<Ask> asks;

	/**
	 * layoutId must contain coin_reason, coin_num and coin_datatime views, because getView writes
	 * to all three without null checks.
	 */
	public AskAdapter(Context c,List<Ask> his,int layoutId) {
		LogUtil.debug("识别器被初始化了....");
		this.context=c;
		this.inflater = LayoutInflater.from(context);
		this.layoutId=layoutId;
		this.asks=his;
	}
	
	public int getCount() {
		return this.asks.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		AskViewHolder holder;
		if (view == null) {
			view = inflater.inflate(this.layoutId, null);
			holder = new AskViewHolder();
			holder.reasonView = (TextView) view
					.findViewById(R.id.coin_reason);
			holder.numView = (TextView) view.findViewById(R.id.coin_num);
			holder.datetimeView = (TextView) view.findViewById(R.id.coin_datatime);
			view.setTag(holder);
		} else {
			holder = (AskViewHolder) view.getTag();
		}
		Ask his=this.asks.get(position);
		// The row's Ask object is stored as the question view's tag and can be read back from that
		// view with getTag.
		holder.reasonView.setTag(his);
		holder.reasonView.setText(his.getQuestion());
		holder.numView.setText(String.valueOf(his.getReplyCount()));
		// createdAt only reaches the error log. The date view below is always cleared to empty
		// text, which also removes any date left on a recycled row.
		LogUtil.error("his date="+his.getCreatedAt());
		holder.datetimeView.setText("");
		return view;
	}

	static class AskViewHolder {
		public TextView reasonView;
		public TextView numView;
		public TextView datetimeView;
	}
}
