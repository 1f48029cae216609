package com.ixvozo.uninstaller.ui.secondary;

import android.view.View;

import com.ixvozo.toolkit.TaskScheduler;
import com.ixvozo.toolkit.analytics.Analytics;
import com.ixvozo.uninstaller.settings.PackageTracker;
import com.ixvozo.uninstaller.settings.ScanFrequency;
import com.ixvozo.uninstaller.settings.SizeFilter;
import com.ixvozo.uninstaller.settings.UnusedFrequency;
import com.ixvozo.uninstaller.ui.main.MainActivity;
import com.ixvozo.uninstaller.usage.UsageAlarmScheduler;

/**
 * Activation on continue: saves defaults, schedules alarms, starts data loading and opens the main
 * screen.
 */
class ContinueClickListener implements View.OnClickListener {
	final SplashActivity activity;
	
	ContinueClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// mark the app as activated
        PackageTracker prefs = new PackageTracker(activity.getApplicationContext());
        // Saved first, so the next splash launch skips straight to the main screen.
        prefs.setTcAgreed(true);
        
        // Hand the activation over to the toolkit scheduler
        TaskScheduler.sendMessage(activity, 1000, 1002, null);
        
        // Checked means weekly advice plus the alarm. Unchecked stores eNever and schedules no
        // alarm.
        if (activity.advisorCheckBox.isChecked()) {
        	prefs.setAdvisorFrequency(ScanFrequency.eWeekly);
        	// Set up the advisor alarm
        	UsageAlarmScheduler.scheduleAdvisorAlarm(activity);
        } else {
        	// User opted-out, continue without timer
        	prefs.setAdvisorFrequency(ScanFrequency.eNever);
        }

        // Set initial value for unused time and unused size.
        prefs.setSizeFilter(SizeFilter.e2mb);
        // Starting values for both list filters. The settings dialogs can change them later.
        prefs.setUnusedFrequency(UnusedFrequency.e1week);
        
        // Save activation time for learning indicator
        prefs.setAgreementTime(System.currentTimeMillis());
        
        // The AsyncTask keeps loading after the splash finishes.
        activity.runActivationTask();
                    
        // Start the Advisor task and launch main activity!
        UsageAlarmScheduler.scheduleLearningReminder(activity);
        
        activity.launchActivity(MainActivity.class);

		Analytics.trackEvent(activity, "category_activate", "action_activate_button_clicked", null, 0);
        activity.finish();
	}
}
