/*
 * Runs on the UI thread after the splash timer fires: finds the title layout, stores it in the
 * activity's titleLayout field and starts its slide-out animation.
 */
package com.ixvozo.uninstaller.ui.secondary;

import android.widget.RelativeLayout;

import com.ixvozo.uninstaller.R;

class TitleLayoutRunnable implements Runnable {
	final SplashTimerTask timerTask;
	
	TitleLayoutRunnable(SplashTimerTask timerTask) {
		this.timerTask = timerTask;
	}
	
	@Override
	public void run() {
		this.timerTask.activity.titleLayout = (RelativeLayout) this.timerTask.activity.findViewById(R.id.splash_title_layout);
		this.timerTask.activity.slideOutView(this.timerTask.activity.titleLayout);
	}
}
