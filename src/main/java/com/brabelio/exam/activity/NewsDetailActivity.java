/*
 * Extends the shared news detail screen, calling com.e.a.d.b on each resume and com.e.a.d.a on
 * each pause.
 */
package com.brabelio.exam.activity;

import com.brabelio.lib.ui.activity.detail.NewsDetailsActivity;

public class NewsDetailActivity extends NewsDetailsActivity {
	@Override
	public void onResume() {
		super.onResume();
		com.e.a.d.b(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.e.a.d.a(this);
	}
}
