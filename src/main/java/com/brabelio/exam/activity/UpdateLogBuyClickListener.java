/*
 * Opens BuyCoinsActivity from the update log screen with request code 0, so its result is
 * delivered to the activity's onActivityResult.
 */
package com.brabelio.exam.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class UpdateLogBuyClickListener implements OnClickListener {
final UpdateLogActivity activity;
UpdateLogBuyClickListener(UpdateLogActivity e){activity=e;}
@Override
public void onClick(View v) {
	Intent intent = new Intent(activity.app,BuyCoinsActivity.class);
  	activity.startActivityForResult(intent,0);
}
}
