/*
 * Keeps usage tracking running and answers its alarms. The constructor starts a ChargeStateTracker
 * thread, registers a BatteryReceiver that pauses it while charging and resumes it otherwise, and
 * sets up an hourly RecurringTask. onAlarm sends alarm_code2 1 to the advisor notification, 2 to
 * the still-learning one, and anything else to the recurring task, whose accepted alarms run
 * recordUsageSnapshot. That method stamps last-used times in the "app_usage_time" preferences and
 * stores the snapshot in UsageDatabase; onDestroy unregisters the receiver and closes the
 * database.
 */
package com.ixvozo.uninstaller.usage;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.format.Formatter;

import com.ixvozo.toolkit.RecurringTasks.RecurringTask;
import com.ixvozo.toolkit.ScreenController;
import com.ixvozo.toolkit.items.ToolkitItem;
import com.ixvozo.toolkit.logging.Logger;
import com.ixvozo.appstats.core.snapshot.UsageSnapshotReader;
import com.ixvozo.uninstaller.R;
import com.ixvozo.uninstaller.UninstallerApplication;
import com.ixvozo.uninstaller.usage.collectors.battery.UsageDatabase;
import com.ixvozo.uninstaller.usage.collectors.appusage.ChargeStateTracker;
import com.ixvozo.uninstaller.settings.PackageTracker;
import com.ixvozo.uninstaller.ui.main.MainActivity;
import com.ixvozo.uninstaller.ui.main.category.AdvisorFragment;
import com.ixvozo.uninstaller.ui.main.category.MainScreenFragment;
import com.ixvozo.uninstaller.ui.main.category.UsageFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UsageService implements ScreenController {

	Context context;
	/**
	 * Package-visible because BatteryReceiver calls pause and resume on it.
	 */
	ChargeStateTracker tracker;
	private RecurringTask recurringTask;
	private BroadcastReceiver batteryReceiver;

	public UsageService(Context context) {
		this.context = context;
		tracker = new ChargeStateTracker(context);
		// The tracker is built before the receiver is registered, so a battery broadcast never
		// finds it null.
		batteryReceiver = new BatteryReceiver(this);
		context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		recurringTask = new RecurringTask(context, "RECENT_HOURLY", AlarmManager.INTERVAL_HOUR, true, false, 77000, false);
		new Thread(tracker).start();
	}

	@Override
	public void applyAgreement(boolean agreement) {
	}

	@Override
	public int getMode() {
		// Same value UsageAlarmScheduler puts under alarm_code and this class passes to its
		// RecurringTask.
		return 77000;
	}

	@Override
	public void setItem(ToolkitItem item) {
	}

	@Override
	public void removeItem(ToolkitItem item) {
	}

	@Override
	public void setItems(List items) {
	}

	@Override
	public void onCommand(Bundle data) {
	}

	@Override
	public void onAlarm(Bundle data) {
		// A missing alarm_code2 reads as 0 and falls through to the default branch.
		switch (data.getInt("alarm_code2")) {
		case 1:
			showAdvisorNotification();
			break;
		case 2:
			showStillLearningNotification();
			break;

		default:
			// A snapshot is recorded only when the recurring task accepts the alarm.
			if (recurringTask.handleAlarm(context, data)) {
				recordUsageSnapshot(context);
			}
			break;
		}

	}

	private void showAdvisorNotification() {
		// Re-schedule the advisor alarm
		UsageAlarmScheduler.scheduleAdvisorAlarm(context);
		AppDataManager manager = AppDataManager.getInstance(context, true);
		// Loads the data first when needed, so getAppUsageEntries has entries to return.
		if (!manager.isLoaded()) {
			manager.load(context, true);
		}
		List<AppUsageEntry> apps = manager.getAppUsageEntries(context);
		boolean hasAppsToRemove = !apps.isEmpty();
		// Even if we have apps candidate for removal - for the first 3 days show
		// 'still learning' notification
		boolean inLearningPeriod = isInLearningPeriod();
		// During the learning period the advisor always reports 'still learning', whatever the
		// list holds.
		if (inLearningPeriod) {
			hasAppsToRemove = false;
		}
		int numApps = 0;
		long totalVolume = 0;
		if (hasAppsToRemove) {
			numApps = apps.size();
			// Sums totalSize in bytes; two apps of 1,000,000 and 500,000 give 1,500,000, shown by
			// formatFileSize.
			for (AppUsageEntry e : apps) {
				totalVolume += e.totalSize;
			}
		}
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Intent intent = new Intent(context, MainActivity.class);
		
		// If we have apps to remove, add the AdvisorFragment to the navigation chain
		if (hasAppsToRemove) {
	        // The activity is handed the fragments to open in order, main screen first, advisor on
	        // top.
	        ArrayList<String> navigationChain = new ArrayList<String>();
	        navigationChain.add(MainScreenFragment.class.getName());
	        navigationChain.add(AdvisorFragment.class.getName());
	        intent.putExtra("CHAIN_NAVIGATION_KEY", navigationChain);
		}
		
		// Notify the activity what launched it
		intent.putExtra("from_notification", 1);
		
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		
		// Wrap into a pending intent
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		String text;
		String title = context.getString(R.string.advisor_title);
		// Three texts: apps found (singular or plural), still learning, or none found.
		if (hasAppsToRemove) {
			String format;
			if (numApps == 1) {
				format = context.getString(R.string.advisor_has_app_to_remove);
			} else {
				format = context.getString(R.string.advisor_has_apps_to_remove);
			}
			// The placeholders in the resource string take the app count and the formatted size.
			text = format.replace("[summery apps]", String.valueOf(numApps))
					.replace("[summery size]", Formatter.formatFileSize(context, totalVolume));
		} else {
			if (inLearningPeriod) {
				text = context.getString(R.string.advisor_still_learning);
			} else {
				text = context.getString(R.string.advisor_has_no_apps_to_remove);
			}
		}

		final Notification notification = new NotificationCompat.Builder(context)
				.setContentTitle(title)
				.setContentText(text)
				.setSmallIcon(R.drawable.uninstaller_notification_icon)
				.setContentIntent(pendingIntent)
				.build();

		// Plain assignment replaces any flags the builder set; auto-cancel dismisses the
		// notification when tapped.
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		// Reusing id 17 replaces an earlier advisor notification instead of adding a second one.
		notificationManager.notify(17, notification);
	}

	private void showStillLearningNotification() {
		// Shown only while the application reports it is not initialized; otherwise this alarm
		// does nothing.
		if (!UninstallerApplication.isInitialized()) {
			AppDataManager manager = AppDataManager.getInstance(context, true);
			if (!manager.isLoaded()) {
				manager.load(context, true);
			}

			NotificationManager notificationManager = (NotificationManager)
					context.getSystemService(Context.NOTIFICATION_SERVICE);

			Intent intent = new Intent(context, MainActivity.class);
			
	        ArrayList<String> navigationChain = new ArrayList<String>();
	        navigationChain.add(MainScreenFragment.class.getName());
	        // This chain opens the usage screen rather than the advisor.
	        navigationChain.add(UsageFragment.class.getName());
	        intent.putExtra("CHAIN_NAVIGATION_KEY", navigationChain);
			
			// Notify the activity what launched it
			intent.putExtra("from_notification", 1);
			
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			
			// Wrap into a pending intent
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);

			final Notification notification = new NotificationCompat.Builder(context)
					.setContentTitle(context.getString(R.string.notification_still_learning_title))
					.setContentText(context.getString(R.string.notification_still_learning_body))
					.setSmallIcon(R.drawable.uninstaller_notification_icon)
					.setContentIntent(pendingIntent)
					.build();

			notification.flags = Notification.FLAG_AUTO_CANCEL;

			// Id 18 keeps this apart from the advisor notification's 17.
			notificationManager.notify(18, notification);
		}
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in the constructor; unregistering a receiver that is not
		// registered throws, so call this once per instance.
		context.unregisterReceiver(batteryReceiver);
		UsageDatabase db = UsageDatabase.getInstance(context);
		if (db != null)
			db.close();
	}

	/**
	 * Takes a usage snapshot and records the last-used time of every app whose usage grew since the recorded one.
	 */
	public static void recordUsageSnapshot(Context context) {
		// Compare the current snapshot with the recorded usage to determine the apps that were used during this time period
		PackageTracker tracker = new PackageTracker(context);
		// Package name to last-used time in milliseconds; pruneStaleUsage reads the same file.
		SharedPreferences prefs = context.getSharedPreferences("app_usage_time", Context.MODE_PRIVATE);
		Map<String, Double> map = UsageSnapshotReader.readSnapshot(context, null);
		long now = System.currentTimeMillis();
		long lastTimeSnapshotTaken = tracker.getPowerCheckTimestamp();
		UsageDatabase db = UsageDatabase.getInstance(context.getApplicationContext());
		// Hourly test: last snapshot at 10:00, run at 10:40 gives 40 minutes and updates the
		// current snapshot; run at 11:05 gives 65 minutes and saves a new one.
		boolean realSnap = (now - lastTimeSnapshotTaken) >= AlarmManager.INTERVAL_HOUR;
		SharedPreferences.Editor e = prefs.edit();
		for (Map.Entry<String, Double> entry : map.entrySet()) {
			String packageName = entry.getKey();
			Double usageTime = entry.getValue();
			// A null value counts as zero usage, so unboxing in the comparison cannot fail.
			if (usageTime == null) {
				usageTime = 0d;
			}
			double currentlyRecorded = db.getPower(packageName);
			try {
				// Only an app whose usage exceeds the stored value is stamped as used now; equal
				// or lower leaves its old time.
				if (currentlyRecorded < usageTime) {
					// The app was used since the recorded usage
					e.putLong(packageName, System.currentTimeMillis());
				}
			} catch (NumberFormatException nfe) {
				Logger.log(nfe);
			}
		}
		/*
		 * Every snapshot updates the database; an hourly one is saved as a new snapshot, others update the current one.
		 */
		e.commit();
		if (realSnap) {
			// Saving starts a new stored snapshot, so the next comparison is against this one.
			db.savePowers(map);
		} else {
			// Between hourly runs the stored snapshot is overwritten, so growth is still measured
			// against the latest values.
			db.updatePowers(map);
		}
		// The timestamp advances only after deleteOldEntries returns, so if it throws, the next run
		// is again treated as hourly.
		if (realSnap) {
			// Record in the db
			db.deleteOldEntries();
			tracker.setPowerCheckTimestamp(now);
			// Pruning runs only on hourly snapshots, after the timestamp is stored.
			pruneStaleUsage(context);
		}
	}

	private boolean isInLearningPeriod() {
		PackageTracker tracker = new PackageTracker(context);
		// Elapsed time is counted from the stored agreement time.
		long startTime = tracker.getAgreementTime();
		long current = System.currentTimeMillis();
		// Learning period lasts 3 days
		return (current - startTime) <= 259200000L;
	}

	/**
	 * Remove unknown apps from the 'last used' list.
	 */
	private static void pruneStaleUsage(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("app_usage_time", Context.MODE_PRIVATE);
		AppDataManager manager = AppDataManager.getInstance(context, true);
		// When the manager is not ready nothing is removed, since unknown packages cannot be told
		// apart yet.
		if (manager.isReady()) {
			Map<String, ?> current = prefs.getAll();
			for (String pkgName : current.keySet()) {
				// Each unknown package's entry is removed and committed on its own.
				if (!manager.isKnownPackage(pkgName)) {
					prefs.edit().remove(pkgName).commit();
				}
			}
		}
	}

}
