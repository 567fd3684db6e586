/*
 * On click, shows the activity's help layout and then hides its share bar through the activity's
 * own setter.
 */
package com.brabelio.exam.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ShareClickListener2 implements OnClickListener{
final ShareActivity activity;
ShareClickListener2(ShareActivity e){activity=e;}
	@Override
	public void onClick(View v) {
   activity.helpLayout.setVisibility(View.VISIBLE);
   activity.setShareBarVisible(false);	
		}
}
