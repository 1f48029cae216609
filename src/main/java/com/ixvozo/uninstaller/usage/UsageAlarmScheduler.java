/*
 * Schedules two alarms for RecurringTaskAlarmReceiver, both tagged alarm_code 77000, the value
 * UsageService.getMode returns: a repeating advisor alarm (alarm_code2 1) timed by the stored
 * advisor frequency, and a one-shot learning reminder (alarm_code2 2). UsageService.onAlarm
 * switches on alarm_code2.
 */
package com.ixvozo.uninstaller.usage;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ixvozo.toolkit.RecurringTasks.RecurringTaskAlarmReceiver;
import com.ixvozo.uninstaller.settings.PackageTracker;
import com.ixvozo.uninstaller.settings.ScanFrequency;

public class UsageAlarmScheduler {
	
	public static void scheduleAdvisorAlarm(Context context) {
		Intent intent = new Intent(context, RecurringTaskAlarmReceiver.class);
		intent.putExtra("alarm_code", 77000);
		intent.putExtra("alarm_code2", 1);
		// Request code 1 differs from the reminder's 2, so the two PendingIntents stay separate;
		// extras alone would not make them distinct.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Cancelling first lets each call replace the earlier schedule, and leaves no advisor
		// alarm when the frequency is eNever.
		am.cancel(pendingIntent);
		PackageTracker packageTracker = new PackageTracker(context);
		ScanFrequency frequency =packageTracker.getAdvisorFrequency();
		if (!ScanFrequency.eNever.equals(frequency))
		{
			// The first firing comes one full interval from now, not at once.
			am.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + frequency.getIntervalMillis(),
					frequency.getIntervalMillis(), pendingIntent);
		}
	}
	
	public static void scheduleLearningReminder(Context context) {
		Intent intent = new Intent(context, RecurringTaskAlarmReceiver.class);
		intent.putExtra("alarm_code", 77000);
		intent.putExtra("alarm_code2", 2);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Remind after the 3-day learning period
		am.set(AlarmManager.RTC,
				System.currentTimeMillis() + 259200000L,
				pendingIntent);
	}

}
