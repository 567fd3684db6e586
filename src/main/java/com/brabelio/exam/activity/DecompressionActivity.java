/*
 * Runs the offline data download through the application's download service and shows progress
 * lines in a list. onCreate builds the views, then passes a DownloadProgressListener bound to this
 * activity to ExamContext.startDownloadService. The listener can reach the package-visible fields:
 * the progress bar, tip text, adapter and isDownloading. While isDownloading is true, both the
 * header back action and the system back key show a toast instead of leaving. The clear-cache and
 * download buttons each have their own listener.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabelio.exam.ExamContext;
import com.brabelio.exam.R;
import com.brabelio.exam.adapter.LogAdapter;
import com.brabelio.exam.service.DownloadService;
import com.brabelio.lib.bean.Category;
import com.brabelio.lib.ui.BaseActivity;
import com.brabelio.lib.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据下载页面 
 */
public class DecompressionActivity extends BaseActivity {
	/** 分类列表 */
	List<Category> categories;
	/** 标题 */
	private TextView titleText;
	/** 清理缓存按钮 */
	private TextView clearCacheText;
	/** 下载按钮 */
	private Button decompressionButton;
	/** 加载状态条 */
	ProgressBar progressLoading;
	/** 下载提示 */
	TextView menuTitleTips;
	/** 应用上下文 */
	ExamContext appContext;
	/** 列表视图 */
	private ListView listView;
	/** 日志适配器 */
	LogAdapter categoryAdapter;
	/** 是否正在下载 */
	boolean isDownloading = false;
	/** 进展 */
	private int process = 0;
	/** 日志数据源 */
	private List<String> logs = new ArrayList<String>();
	/** 下载监听器 */
	DownloadService.ProgressListener listener = new DownloadProgressListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_decompression);
		appContext = (ExamContext) getApplicationContext();
		initViews();
		// Started after initViews, so the views and adapter that the listener can reach already
		// exist when the service starts.
		appContext.startDownloadService(listener);
	}
	private void initViews() {
		TextView titleTips = (TextView) findViewById(R.id.title_tips);
		// A marquee TextView only scrolls while selected, so it is selected before the ellipsize
		// mode is set.
		titleTips.setSelected(true);
		titleTips.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		this.titleText = (TextView) findViewById(R.id.title);
		this.clearCacheText = (TextView) findViewById(R.id.clear_cache);
		this.decompressionButton = (Button) findViewById(R.id.decompression_key);
		this.progressLoading = (ProgressBar) findViewById(R.id.loading_line_view);
		this.menuTitleTips = (TextView) findViewById(R.id.decompression_tips);
		this.menuTitleTips.setText(Html.fromHtml("数据下载后可离线使用"));
		this.titleText.setText("数据下载");
		this.listView = (ListView) findViewById(R.id.decompression_listView);
		initAdapter();
		this.clearCacheText.setOnClickListener(new ClearCacheClickListener(this));
		this.decompressionButton.setOnClickListener(new DownloadRetryClickListener(this));
	}
	/**
	 * 初始化适配器 
	 */
	private void initAdapter() {
		// The adapter is built over the private logs list, so progress lines are shown through
		// this adapter.
		categoryAdapter = new LogAdapter(this, logs);
		listView.setAdapter(categoryAdapter);
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void doBack(View v) {
		// While a download runs, the header back button is refused with a toast; onBackPressed
		// below does the same for the system back key.
		if (isDownloading) {
			AppUtil.showToast(app, "正在操作，请稍候再退出.");
		} else {
			super.doBack(v);
		}
	}
	@Override
	public void onBackPressed() {
		if (isDownloading) {
			AppUtil.showToast(app, "正在下载数据，请稍候再退出.");
		} else {
			super.onBackPressed();
		}
	}
}
