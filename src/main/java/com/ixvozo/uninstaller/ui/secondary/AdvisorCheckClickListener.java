/*
 * Lets a tap on the advisor label toggle the splash screen's advisor checkbox, so the text acts as
 * part of the checkbox.
 */
package com.ixvozo.uninstaller.ui.secondary;

import android.view.View;

class AdvisorCheckClickListener implements View.OnClickListener {
	final SplashActivity activity;
	
	AdvisorCheckClickListener(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.advisorCheckBox.setChecked(!activity.advisorCheckBox.isChecked());
	}
}
