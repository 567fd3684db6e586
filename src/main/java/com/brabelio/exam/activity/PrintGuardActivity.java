/*
 * Submits a print job as soon as the screen opens. The print type (0 when absent) and the extra
 * info (empty when absent) come from the intent and go to PrintTask. Its callback and the share
 * button's listener both receive this activity.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.brabelio.exam.R;
import com.brabelio.lib.loader.PrintTask;
import com.brabelio.lib.ui.BaseActivity;

public class PrintGuardActivity extends BaseActivity {

	private Button printButton;
	TextView urlView;
	private String extInfo;
	private int printType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_print_guard);
		// finish() only marks the activity to close, so the code below still runs for a signed-out
		// user.
		if (appContext.getCurrentUser() == null) {
			finish();
		}

		this.printType = getIntent().getIntExtra("print_type", 0);
		this.extInfo = getIntent().getStringExtra("ext_info");
		if (this.extInfo == null) {
			this.extInfo = "";
		}

		// Any exception from either step is swallowed, and one thrown in initViews skips the
		// submission.
		try {
			initViews();
			submitPrint();
		} catch (Exception e) {
		}
	}

	/**
	 * 提交到后台打印
	 */
	private void submitPrint() {

		PrintTask task = new PrintTask(this.appContext, this.printType, this.extInfo);
		task.setListener(new PrintGuardCallback(this));
		task.submit();

	}

	private void initViews() {
		this.urlView = (TextView) findViewById(R.id.print_url);
		this.printButton = (Button) findViewById(R.id.start_print);

		this.printButton.setText("分享并打印");
		this.printButton.setOnClickListener(new PrintGuardShareClickListener(this));
	}

}
