package com.brabelio.exam.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brabelio.lib.util.StringUtils;

/**
 * A tap on the image opens the message's link when it has one; either way the dialog closes.
 */
class CheckInImageClickListener implements View.OnClickListener {

	final CheckInResultDialog dialog;

	CheckInImageClickListener(CheckInResultDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (!StringUtils.isEmpty(dialog.message.getUrl())) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.message.getUrl()));
			dialog.activity.startActivity(intent);
		}
		dialog.dismiss();
	}
}
