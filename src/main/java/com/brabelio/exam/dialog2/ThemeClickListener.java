/*
 * Turns a click on one of the six theme radio buttons into a theme constant, marks that button
 * checked, and reports the theme to the option listener.
 */
package com.brabelio.exam.dialog2;

import android.view.View;

import com.brabelio.exam.R;
import com.brabelio.lib.config.Constants;

class ThemeClickListener implements View.OnClickListener {

	final PracticeOptionPopup popup;

	ThemeClickListener(PracticeOptionPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {

		// Any other view id falls through with THEME_DEFAULT, so the default button gets checked.
		int theme = Constants.THEME_DEFAULT;
		
		if (v.getId() == R.id.theme_button_normal ) {
			theme = Constants.THEME_DEFAULT;
		} else if (v.getId() == R.id.theme_button_old ) {
			theme = Constants.THEME_OLD;
		} else if (v.getId() == R.id.theme_button_eyeshield ) {
			theme = Constants.THEME_EYESHIELD;
		} else if (v.getId() == R.id.theme_button_freshness ) {
			theme = Constants.THEME_FRESHNESS;
		} else if (v.getId() == R.id.theme_button_beauty ) {
			theme = Constants.THEME_BEAUTY;
		}else if (v.getId() == R.id.theme_button_night ) {
			theme = Constants.THEME_NIGHT;
		}

		// Runs even without a listener. Panel colors change only when setTheme is called later.
		popup.checkThemeButton(theme);
		
		if (popup.optionListener != null) {
			popup.optionListener.onThemeChanged(theme);
		}
		
	}

}
