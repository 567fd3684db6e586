/*
 * List adapter that shows update log entries, each as one HTML row with its log text followed by
 * its creation time in light gray.
 */
package com.brabelio.exam.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.UpdateLog;
import com.brabelio.lib.util.LogUtil;

import java.util.List;

public class UpdateLogAdapter extends BaseAdapter {
	private List<UpdateLog> logs;
	private Context context;
	private LayoutInflater inflater;
	private int layoutId;

	public UpdateLogAdapter(Context context, List<UpdateLog> logs) {
		LogUtil.debug("识别器被初始化了....");
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = R.layout.update_log_item;
		this.logs = logs;
	}

	@Override
	public int getCount() {
		return this.logs.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		UpdateLogViewHolder holder = null;
		// New rows are inflated and their views looked up once; recycled rows take the holder from
		// their tag.
		if (view == null) {
			view = inflater.inflate(layoutId, null);
			holder = new UpdateLogViewHolder();
			holder.content = (TextView) view.findViewById(R.id.log_content);
			holder.datetime = (TextView) view.findViewById(R.id.log_datatime);
			view.setTag(holder);
		} else {
			holder = (UpdateLogAdapter.UpdateLogViewHolder) view.getTag();
		}
		UpdateLog log = (UpdateLog) this.logs.get(position);
		holder.content.setTag(log);
		// The time is appended directly after the log text with no separator, inside the same
		// TextView, so any spacing must come from the log string itself.
		holder.content.setText(Html.fromHtml(log.getLog() + "<font color='#cccccc'>" + log.getCreatedAt() + "</font>"));
		return view;
	}

	static class UpdateLogViewHolder {
		public TextView content;
		public TextView datetime;

		UpdateLogViewHolder() {
		}
	}
}
