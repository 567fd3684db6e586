/*
 * Fills a grid of menu cells from two parallel arrays, pairing titles[i] with icons[i] in the
 * _user_center_item layout.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.util.LogUtil;

public class MenuGridAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	
	private int layoutId;
	private String[] titles;
	private int[] icons;

	/**
	 * icons must have at least as many entries as titles, because getCount follows titles alone
	 * and getView indexes both arrays by the same position.
	 */
	public MenuGridAdapter(Context c,String[] titles,int[] icons) {
		LogUtil.debug("识别器被初始化了....");
		this.context=c;
		this.inflater = LayoutInflater.from(context);
		this.layoutId=R.layout._user_center_item;
		
		this.titles=titles;
		this.icons=icons;
	}
	
	public int getCount() {
		// A null titles array gives an empty grid.
		return this.titles==null?0:this.titles.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		UserCenterViewHolder holder;
		if (view == null) {
			view = inflater.inflate(this.layoutId, null);
			holder = new UserCenterViewHolder();
			holder.titleView = (TextView) view
					.findViewById(R.id.text);
			holder.iconView = (ImageView) view
					.findViewById(R.id.image);
			view.setTag(holder);
		} else {
			holder = (UserCenterViewHolder) view.getTag();
		}
		
		// Titles are parsed as HTML, so markup inside a title is rendered rather than shown
		// literally.
		holder.titleView.setText(Html.fromHtml(this.titles[position]));
		// Each icon value is used as a drawable resource id.
		holder.iconView.setImageResource(icons[position]);
		
		return view;
	}

	static class UserCenterViewHolder {
		public TextView titleView;
		public ImageView iconView;
	}
}
