/*
 * Binds a list of Notice objects to list rows, inflating the given layout once per new row and
 * caching its five child views in a holder kept as the row's tag. For each row getView sets title
 * and subtitle, turns the notice date from seconds into a month-day string, shows the unread
 * marker only for notices not yet read, and starts an icon load when the notice has an icon URL.
 * The list passed in is kept by reference, not copied into the adapter.
 */
package com.brabelio.exam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Notice;
import com.brabelio.lib.util.ImageLoader;
import com.brabelio.lib.util.LogUtil;
import com.brabelio.lib.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {

	private Context context;
	
	private LayoutInflater inflater;
	
	private ImageLoader imageLoader = new ImageLoader();
	
	private List<Notice> notices;
	
	private int layoutRes;
	
	public NoticeAdapter(Context context, List<Notice> notices, int layoutRes) {

		LogUtil.debug("识别器被初始化了....");

		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = layoutRes;
		this.notices = notices;
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids follow list order and are not stable if items are
		// inserted or removed.
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeHolder holder;
		
		if (convertView == null) {
			// With a null parent the inflater attaches the row to nothing and ignores the root's
			// layout params from XML.
			convertView = inflater.inflate(this.layoutRes, null);
			holder = new NoticeHolder();
			holder.title = (TextView) convertView.findViewById(R.id.NoticeTitle);
			holder.date = (TextView) convertView.findViewById(R.id.NoticeDate);
			holder.subTitle = (TextView) convertView.findViewById(R.id.NoticeSubTitle);
			holder.icon = (ImageView) convertView.findViewById(R.id.NoticeIcon);
			holder.readFlag = (ImageView) convertView.findViewById(R.id.NoticeReadFlag);
			convertView.setTag(holder);
		} else {
			holder = (NoticeHolder) convertView.getTag();
		}

		// Starts empty so a notice with a date of zero or less shows a blank date instead of text
		// left on a recycled row.
		String time = "";

		
		
		Notice notice = notices.get(position);

		// Keeps the bound notice on the title view, so code holding only the view can get the
		// notice back.
		holder.title.setTag(notice);
		holder.title.setText(notice.getNotice_title());
		holder.subTitle.setText(notice.getNotice_sub_title());
		
		// 通知日期以秒为单位
		if (notice.getNotice_date() > 0) {
			SimpleDateFormat df;
			df = new SimpleDateFormat("MM月dd日");
			// The 1000L literal makes the product a long before formatting, e.g. 1,000,000,000
			// seconds becomes 1,000,000,000,000 milliseconds with no int overflow.
			time = df.format(notice.getNotice_date() * 1000L);
		} 
		
		holder.date.setText(time);
		
		// Both branches set visibility, so a recycled row never keeps the flag state of the notice
		// it showed before.
		if (notice.getNotice_have_read() != 0) {
			holder.readFlag.setVisibility(View.GONE);
		}else{
			holder.readFlag.setVisibility(View.VISIBLE);
		}
		
		if(!StringUtils.isEmpty(notice.getNotice_icon())){
			imageLoader.display(notice.getNotice_icon(), holder.icon);
		}
		
		return convertView;

	}

	/**
	 * Caches the child views so findViewById runs only when a row is first inflated.
	 */
	static class NoticeHolder {
		public TextView title;
		public TextView date;
		public TextView subTitle;
		public ImageView icon;
		public ImageView readFlag;
	}
	
	
}
