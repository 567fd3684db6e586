/*
 * Forwards every click on the view it is attached to straight to the advanced-settings activity's
 * data sync.
 */
package com.brabelio.exam.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AdvanceSettingClickListener2 implements OnClickListener{
final AdvanceSettingActivity activity;
AdvanceSettingClickListener2(AdvanceSettingActivity e){activity=e;}
	@Override
	public void onClick(View v) {
		activity.syncData();
		}
}
