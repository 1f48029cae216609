package com.ixvozo.uninstaller.ui.secondary;

import com.ixvozo.uninstaller.ui.main.MainActivity;

import java.util.TimerTask;

/**
 * Runs once after the splash delay, on the Timer thread.
 */
class SplashTimerTask extends TimerTask {
	final SplashActivity activity;
	
	SplashTimerTask(SplashActivity parent) {
		this.activity = parent;
	}
	
	public void run() {
		// Already activated user - go directly to main screen
		if (activity.activated) {
			// launchActivity already finishes the splash unless starting fails.
			activity.launchActivity(MainActivity.class);
			activity.finish();
		} else {
			// New user - slide-out title layout from screen
			Runnable animatePhase = new TitleLayoutRunnable(this);

			// View lookups and animations must run on the UI thread, not the timer thread.
			activity.runOnUiThread(animatePhase);
		}
	}
}
