/*
 * Lists study reports, pairing each report with the category at the same index in a second list,
 * so both lists must hold at least getCount() entries. Each row shows a 1-based colored index, a
 * title, the time since last activity and a status label. A null category entry marks a practice
 * row: its title comes from the report's practice type and is drawn in red, with a dash in place
 * of the question count. getItem and getItemId return no data; the report and the category are
 * kept as tags on the row's views instead.
 */
package com.brabelio.exam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.exam.view.ColorfulTextView;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.bean.Practice;
import com.brabelio.lib.bean.Report;
import com.brabelio.lib.util.DateUtil;
import com.brabelio.lib.util.LogUtil;

import java.util.List;

public class ReportAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<Report> reports;
	private List<Category> categories;

	private int layoutRes;

	private boolean showFix;

	public ReportAdapter(Context context, List<Report> reports,
			List<Category> categories, boolean showFix) {
		LogUtil.debug("识别器被初始化了....");
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = R.layout._study_report_list_item;
		this.showFix = showFix;
		this.reports = reports;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		// The count comes from reports alone; a shorter categories list makes get(position) below
		// throw.
		return this.reports.size();
	}

	@Override
	public Object getItem(int position) {
		// Row data is not returned here; it is stored as tags on the index and title views in
		// getView.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ReportHolder holder;

		if (convertView == null) {
			convertView = this.inflater.inflate(this.layoutRes, null);

			holder = new ReportHolder();
			holder.index = (ColorfulTextView) convertView
					.findViewById(R.id.text_index);
			holder.title = (TextView) convertView.findViewById(R.id.text_title);
			holder.subTitle = (TextView) convertView
					.findViewById(R.id.text_sub_title);
			holder.isFree = (TextView) convertView
					.findViewById(R.id.text_is_free);
			holder.haveUpdate = (TextView) convertView
					.findViewById(R.id.have_update);
			holder.arrow = (ImageView) convertView
					.findViewById(R.id.right_arrow);
			holder.fixTop = (ImageView) convertView.findViewById(R.id.fixtop);
			holder.rightContent = (TextView) convertView
					.findViewById(R.id.text_right_content);
			holder.progress = (ProgressBar) convertView
					.findViewById(R.id.study_progress);

			// These are set only when a row is first inflated; getView never hides them, so
			// recycled rows keep them visible.
			holder.arrow.setVisibility(View.VISIBLE);
			holder.subTitle.setVisibility(View.VISIBLE);
			holder.rightContent.setVisibility(View.VISIBLE);

			convertView.setTag(holder);
		} else {
			holder = (ReportHolder) convertView.getTag();
		}

		Report report = this.reports.get(position);
		Category category = this.categories.get(position);

		// The report goes on the index view and the category on the title view, so code holding a
		// view can get each one back.
		holder.index.setTag(report);
		holder.title.setTag(category);

		// Text and position are both 1-based: the first row shows "1" and passes 1 to setPosition.
		holder.index.setText(String.valueOf(position + 1));
		holder.index.setPosition(position + 1);
		
		if (category != null) {
			holder.title.setText(category.getName());
			// For a real category the right column shows its count and the title uses a dark gray
			// ARGB color.
			holder.rightContent.setText(String.valueOf(category.getCount()));
			holder.title.setTextColor(Color.parseColor("#ff373737"));
		} else {
			// Each of the three practice types gets its own fixed title; the red color and the
			// dash apply to every null-category row.
			if (report.getPracticeType() == Practice.WRONG_MOD) {
				holder.title.setText("错题练习");
			} else if (report.getPracticeType() == Practice.FAV_MOD) {
				holder.title.setText("收藏练习");
			} else if (report.getPracticeType() == Practice.REPORT_WRONG_MOD) {
				holder.title.setText("章节错题强化");
			}
			holder.title.setTextColor(Color.parseColor("#ffff0000"));
			holder.rightContent.setText("-");
		}

		// The last-active value is cast to long and formatted as a relative time.
		holder.subTitle.setText(DateUtil.formatTimeAgo((long) report
				.getLastActive()));

		// Status 2 and 3 each get their own label, in blue and gray; any other status value, 0
		// included, falls through to the red in-progress label.
		if (report.getStatus() == 2) {
			holder.isFree.setText("已交卷");
			holder.isFree.setTextColor(Color.parseColor("#ff0000ff"));
		} else if (report.getStatus() == 3) {
			holder.isFree.setText("已重做");
			holder.isFree.setTextColor(Color.parseColor("#ff808080"));
		} else {
			holder.isFree.setText("学习中");
			holder.isFree.setTextColor(Color.parseColor("#ffff0000"));
		}

		return convertView;
	}

	static class ReportHolder {
		public ColorfulTextView index;
		public TextView title;
		public TextView subTitle;
		public TextView isFree;
		private TextView haveUpdate;
		public ImageView arrow;
		public ImageView fixTop;
		public ProgressBar progress;
		public TextView rightContent;
	}
}
