/*
 * Shows one notice, looked up by the "id" intent extra, and marks it read. If no notice is found,
 * the screen closes before any view setup. showNotice renders the title, content and sender as
 * HTML and formats the date from seconds. A new intent carrying CLEAR_TOP finishes this instance.
 */
package com.brabelio.exam.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.bean.Notice;
import com.brabelio.lib.dao.NoticeDao;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.LogUtil;

import java.text.SimpleDateFormat;

public class NoticeDetailActivity extends BaseActivity {

	private Notice notice;
	private TextView authorView;
	private TextView dateView;
	private TextView contentView;
	private TextView titleView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_detail);

		// The id defaults to 0 when the extra is absent.
		this.notice = NoticeDao.getNoticeById(this.getIntent().getIntExtra("id", 0));
		if (notice == null) {
			finish();
			return;
		}
		showNotice();

		setTitleBar("消息详情");
		// Reached only when a notice was found, so a missing id marks nothing.
		NoticeDao.markRead(this.notice.getId(), 1);

	}

	@SuppressLint("SimpleDateFormat")
	private void showNotice() {
		this.authorView = (TextView) this.findViewById(R.id.notice_detail_author);
		this.dateView = (TextView) this.findViewById(R.id.notice_detail_date);
		this.contentView = (TextView) this.findViewById(R.id.notice_detail_content);
		this.titleView = (TextView) this.findViewById(R.id.notice_detail_title);

		String dateStr = "";
		// Dates are stored in seconds and multiplied by 1000 for the formatter, so 1000 becomes
		// 1000000 ms. A zero or negative date leaves the date blank. The pattern shows month, day
		// and short weekday in the default zone and locale.
		if (notice.getNotice_date() > 0) {
			SimpleDateFormat format = new SimpleDateFormat("MM月dd日  E");

			dateStr = format.format(Long.valueOf(notice.getNotice_date() * 1000L));

		}
		LogUtil.error("data convert -> " + notice.getNotice_date() + " -> " + dateStr);
		this.titleView.setText(Html.fromHtml(notice.getNotice_title()));
		this.dateView.setText(dateStr);
		this.contentView.setText(Html.fromHtml(notice.getNotice_content()));
		// The sender is optional; when it is null, the author view keeps its layout text.
		if (notice.getNotice_sender_name() != null) {
			this.authorView.setText(Html.fromHtml(notice.getNotice_sender_name()));
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtil.debug("准备清除旧对象");
		// An intent with FLAG_ACTIVITY_CLEAR_TOP finishes this instance. Any other intent leaves
		// the current notice on screen, since the id is not read again here.
		boolean lanchByHistory = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
		if (lanchByHistory)
		{
			LogUtil.debug("旧对象退出啦");
			finish(); // 清除重复开启的通知
		}
	}

	@Override
	public void onResume() {

		super.onResume();

		LogUtil.debug("通知又一次被激活了");
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
