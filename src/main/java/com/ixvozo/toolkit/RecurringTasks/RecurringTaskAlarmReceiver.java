/*
 * Bridges AlarmManager and the task scheduler. scheduleRepeating and sendNow send intents whose
 * action is the task name. onReceive copies each intent into a bundle posted to TaskScheduler,
 * with the action under the key that RecurringTask.handleAlarm compares with its name.
 */
package com.ixvozo.toolkit.RecurringTasks;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvozo.toolkit.TaskScheduler;
import com.ixvozo.toolkit.logging.Logger;

public class RecurringTaskAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Bundle data = new Bundle();
			data.putInt("alarm_code", intent.getIntExtra("alarm_code", -1));
			// UsageService tells the advisor alarm (1) and the learning reminder (2) apart by this.
			data.putInt("alarm_code2", intent.getIntExtra("alarm_code2", 0));
			data.putString("__SAD", intent.getAction());
			TaskScheduler.sendMessage(context, 1000, 1003, data);
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	public static void scheduleRepeating(Context context, String action, int alarm_code, int alarm_type, long first_time, long interval) {

		// Other alarm types are still scheduled; only an unexpected-case report is logged.
		if (alarm_type != AlarmManager.RTC_WAKEUP && alarm_type != AlarmManager.ELAPSED_REALTIME) {
			Logger.reportUnexpected();
		}
		Intent i = new Intent(context, RecurringTaskAlarmReceiver.class);
		i.setAction(action);
		i.putExtra("alarm_code", alarm_code);
		// Intents with the same action and component match as one PendingIntent under request code
		// 0. FLAG_UPDATE_CURRENT reuses it, so setRepeating replaces any earlier alarm for that
		// task.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.setRepeating(alarm_type, first_time, interval, pi);
	}

	public static void sendNow(Context context, String action, int alarm_code) {
		Intent i = new Intent(context, RecurringTaskAlarmReceiver.class);
		i.setAction(action);
		i.putExtra("alarm_code", alarm_code);

		context.sendBroadcast(i);
	}

}
