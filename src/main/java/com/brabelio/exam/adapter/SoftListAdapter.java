/*
 * Lists Soft entries as app rows with a logo, a name, an HTML description and a status label that
 * depends on whether the app's package is installed. The adapter keeps its own ArrayList, filled
 * in the constructor and replaced through setSofts, so the rows change only through those two
 * paths. Logos load through the shared ImageLoader instance with the default options.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelio.exam.R;
import com.brabelio.lib.bean.Soft;
import com.brabelio.lib.util.AppInstallUtil;
import com.brabelio.lib.util.ImageOptionsUtil;
import com.brabelio.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SoftListAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	/**
	 * A separate list from the caller's. Null or empty input leaves it empty rather than null, so
	 * getCount never sees null.
	 */
	private List<Soft> softs=new ArrayList<Soft>();
	
	private int layoutId;

	public SoftListAdapter(Context c,List<Soft> softs) {
		LogUtil.debug("识别器被初始化了....");
		this.context=c;
		this.inflater = LayoutInflater.from(context);
		this.layoutId=R.layout._item_app_listview_item;
		
		if(softs!=null && softs.size()>0)
			this.softs.addAll(softs);
	}
	
	/**
	 * Clears the list before copying so that setSofts(null) empties it, then tells the view to
	 * rebind.
	 */
	public void setSofts(List<Soft> softs){
		this.softs.clear();
		if(softs!=null && softs.size()>0)
			this.softs.addAll(softs);
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return this.softs.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SoftViewHolder holder;
		if (view == null) {
			view = inflater.inflate(this.layoutId, null);
			holder = new SoftViewHolder();
			holder.logoView = (ImageView) view.findViewById(R.id.softLogo);
			holder.titleView = (TextView) view.findViewById(R.id.textTitle);
			holder.descView = (TextView) view.findViewById(R.id.de_code);
			holder.arrowView = (ImageView) view
					.findViewById(R.id.right_arrow);
			holder.statusView=(TextView) view.findViewById(R.id.text_right_content);
			
			holder.arrowView.setVisibility(View.VISIBLE);
			view.setTag(holder);
		} else {
			holder = (SoftViewHolder) view.getTag();
		}
		
		Soft soft=softs.get(position);
		
		holder.titleView.setText(soft.getSoft_name());
		holder.titleView.setTag(soft);
		// A null description becomes an empty string before HTML parsing.
		holder.descView.setText(Html.fromHtml(soft.getSoft_desc()==null?"":soft.getSoft_desc()));
		LogUtil.error("获取图片:"+soft.getSoft_logo());
		// The load runs through ImageLoader with no listeners, and the logo string is used as the
		// image URI.
		ImageLoader.getInstance().displayImage(soft.getSoft_logo(), holder.logoView, ImageOptionsUtil.getDefaultOptions(), null, null);
		
		// Both branches set the text and the colour, since a recycled row may carry the other
		// status.
		if(AppInstallUtil.isAppInstalled(context, soft.getSoft_package_name())){
			holder.statusView.setText("打开");
			holder.statusView.setTextColor(Color.parseColor("#ffff0000"));
		}else{
			holder.statusView.setText("下载免费");
			holder.statusView.setTextColor(Color.parseColor("#ff999999"));
		}
		return view;
	}

	static class SoftViewHolder {
		public TextView titleView;
		public ImageView logoView;
		public TextView descView;
		public TextView statusView;
		public ImageView arrowView;
	}
}
