package com.brabelio.exam.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the check-in message's link in the browser and closes the dialog.
 */
class CheckInDetailClickListener implements View.OnClickListener {

	final CheckInResultDialog dialog;

	CheckInDetailClickListener(CheckInResultDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.message.getUrl()));
		dialog.activity.startActivity(intent);
		dialog.dismiss();
	}
}
