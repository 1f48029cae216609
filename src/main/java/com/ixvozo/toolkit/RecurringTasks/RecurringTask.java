/*
 * Sets a repeating wakeup alarm for a named task and decides, when the alarm arrives, whether the
 * task may run now. The last-success time kept in shared preferences picks the first alarm time.
 * reschedule records a new success and restarts the alarm. handleAlarm hands network-bound tasks
 * to a ConnectivityReceiver until a connection appears.
 */
package com.ixvozo.toolkit.RecurringTasks;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.ixvozo.toolkit.logging.Logger;

import java.util.Random;

public class RecurringTask {
	ConnectivityReceiver connectivityReceiver;
	long intervalMillis;
	int alarmCode;
	boolean requiresNetwork;
	String taskName;
	private Random random;
	boolean randomizeDelay;

	public RecurringTask(Context context, String taskName, long interval, boolean skipInitialAlarm, boolean randomizeDelay,
			int alarmCode, boolean requiresNetwork) {
		this.taskName = taskName;
		intervalMillis = interval;
		this.alarmCode = alarmCode;
		this.requiresNetwork = requiresNetwork;
		this.randomizeDelay = randomizeDelay;
		random = new Random();

		connectivityReceiver = new ConnectivityReceiver(new NetworkRestoredRunnable(this, context));

		SharedPreferences prefs = context.getSharedPreferences("HB", Context.MODE_PRIVATE);
		long lastSuccess = prefs.getLong(taskName + "_re_last_succ", 0);
		long curTime = System.currentTimeMillis();
		long firstTime = curTime;

		// With no record, the first alarm is one interval away, plus any random delay, and now is
		// saved as the last success. If skipInitialAlarm is set, firstTime stays at now and
		// nothing is saved.
		if (lastSuccess == 0) {
			if (!skipInitialAlarm) {
				firstTime = curTime + intervalMillis;
				if (this.randomizeDelay) {
					// The jitter stays below half a day. The int sum modulo INTERVAL_HALF_DAY lies
					// strictly between minus and plus half a day, and abs makes it non-negative.
					firstTime += Math.abs((taskName.hashCode() + random.nextInt()) % AlarmManager.INTERVAL_HALF_DAY);
				}
				prefs.edit().putLong(taskName + "_re_last_succ", curTime).commit();

			}
		} else {
			if (lastSuccess < curTime) {
				// For example, a last success one hour ago with a one-day interval puts the first
				// alarm 23 hours from now. A last success in the future leaves it at now.
				firstTime = lastSuccess + intervalMillis;
				if (this.randomizeDelay) {
					firstTime += Math.abs((taskName.hashCode() + random.nextInt()) % AlarmManager.INTERVAL_HALF_DAY);
				}

			}
		}

		RecurringTaskAlarmReceiver.scheduleRepeating(context, taskName, alarmCode, AlarmManager.RTC_WAKEUP, firstTime, intervalMillis);
	}

	public void reschedule(Context context) {
		long curTime = System.currentTimeMillis();
		context.getSharedPreferences("HB", Context.MODE_PRIVATE).edit().putLong(taskName + "_re_last_succ", curTime).commit();
		long actualNext = curTime + intervalMillis;
		if (randomizeDelay) {
			actualNext += Math.abs((taskName.hashCode() + random.nextInt()) % AlarmManager.INTERVAL_HALF_DAY);
		}
		RecurringTaskAlarmReceiver.scheduleRepeating(context, taskName, alarmCode, AlarmManager.RTC_WAKEUP, actualNext, intervalMillis);
	}

	public boolean handleAlarm(Context context, Bundle msg) {
		if (!taskName.equals(msg.getString("__SAD"))) {
			return false;
		}
		if (!requiresNetwork) {
			return true;
		} else {

			if (ConnectivityReceiver.isNetworkAvailable(context)) {
				return true;
			} else {
				connectivityReceiver.register(context);
				return false;
			}
		}
	}

	public void stop(Context context) {
		if (connectivityReceiver != null) {
			if (connectivityReceiver.registered) {
				try {
					context.unregisterReceiver(connectivityReceiver);
				} catch (Exception e) {
					Logger.logException(e);
				}

			}
		}
	}

}
