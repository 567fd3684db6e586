/*
 * Shows a lucky-draw wheel whose click listener receives this activity. requestLottery submits a
 * draw request and passes its result to a callback that also holds this activity.
 */
package com.brabelio.exam.activity;

import android.os.Bundle;

import com.brabelio.exam.R;
import com.brabelio.exam.view.LuckyPanView;
import com.brabelio.lib.loader.LuckyDrawRequest;
import com.brabelio.lib.ui.BaseActivity;

public class LuckyPanActivity extends BaseActivity {

	/** The lucky pan view. */
	LuckyPanView luckyPanView;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lucky);

		luckyPanView = (LuckyPanView) findViewById(R.id.id_luckypan);
		luckyPanView.setOnClickListener(new LuckyPanClickListener(this));
	}

	final void requestLottery() {
		LuckyDrawRequest luckyDrawRequest = new LuckyDrawRequest(this.appContext);
		luckyDrawRequest.setListener(new LuckyPanDrawCallback(this));

		luckyDrawRequest.submit();
	}
}
