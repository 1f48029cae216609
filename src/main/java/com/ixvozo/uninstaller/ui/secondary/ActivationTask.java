/*
 * Loads the AppDataManager on a background thread when the splash screen starts activation,
 * skipping the load if the helper reports it is already loaded.
 */
package com.ixvozo.uninstaller.ui.secondary;

import android.os.AsyncTask;

import com.ixvozo.uninstaller.usage.AppDataManager;

class ActivationTask extends AsyncTask<Void, Void, Void> {
	final AppDataManager helper;
	final SplashActivity activity;
	
	ActivationTask(SplashActivity activity, AppDataManager helper) {
		this.activity = activity;
		this.helper = helper;
	}
	
	@Override
	protected Void doInBackground(Void... args) {
		if (!helper.isLoaded()) {
			helper.load(activity, false);
		}
		return null;
	}
}
