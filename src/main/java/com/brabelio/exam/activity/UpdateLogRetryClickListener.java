/*
 * Retry button that calls the activity's checkUpdate with the activity itself and true, as the
 * item click listener does.
 */
package com.brabelio.exam.activity;

import android.view.View;
import android.view.View.OnClickListener;

class UpdateLogRetryClickListener implements OnClickListener {
final UpdateLogActivity activity;
UpdateLogRetryClickListener(UpdateLogActivity e){activity=e;}
@Override
public void onClick(View v) {
	activity.checkUpdate(activity,true);
}
}
