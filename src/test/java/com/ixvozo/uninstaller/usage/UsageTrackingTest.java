/*
 * Tests how app usage is collected. The hourly alarm and UsageService.recordUsageSnapshot read
 * UsageStatsManager events into the usage database and the app_usage_time preferences. A
 * foreground poller reads the top task and pauses while charging. UsageCollector handles apps with
 * no recorded use. use adds foreground/background event pairs, rows counts a package's database
 * rows, and lastUsed reads the same preferences the code writes. Host.fresh runs before each test.
 */
package com.ixvozo.uninstaller.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.usage.UsageEvents.Event;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.BatteryManager;

import com.ixvozo.uninstaller.Host;
import com.ixvozo.uninstaller.settings.PackageTracker;
import com.ixvozo.uninstaller.usage.collectors.appusage.UsageCollector;
import com.ixvozo.uninstaller.usage.collectors.battery.UsageDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The hourly usage snapshot, the foreground poller and the 7-day rule for apps of unknown
 * use.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageTrackingTest
{
	static final long HOUR = AlarmManager.INTERVAL_HOUR, DAY = AlarmManager.INTERVAL_DAY;

	final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Package name to last-used time in milliseconds; the tests read it to see what the collectors
	 * recorded.
	 */
	final SharedPreferences lastUsed = app.getSharedPreferences("app_usage_time", 0);

	@Before
	public void fresh() throws Exception
	{
		Host.fresh();
	}

	/**
	 * The package is in the foreground from start to end.
	 */
	void use(String packageName, long start, long end)
	{
		UsageStatsManager stats = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
		shadowOf(stats).addEvent(packageName, start, Event.MOVE_TO_FOREGROUND);
		// The snapshot turns the span between the two events into foreground time; now - 600000 to
		// now - 300000 gives 300000 ms.
		shadowOf(stats).addEvent(packageName, end, Event.MOVE_TO_BACKGROUND);
	}

	long rows(String packageName)
	{
		// Counts the usage rows for one package, bound as a selection argument.
		return DatabaseUtils.queryNumEntries(UsageDatabase.getInstance(app).getReadableDatabase(), UsageDatabase.TABLE_NAME, "package=?",
				new String[] { packageName });
	}

	@Test
	public void hourlyAlarmRecordsTheAppsUsedAndPrunesRemovedOnes() throws Exception
	{
		Host host = new Host();
		// The screens have loaded the data once.
		boolean[] loaded = { false };
		AppDataManager.getInstance(app, false).registerCallback(usage -> loaded[0] = true, UsageTab.ADVISOR);
		// The wait lets the first data load finish before the hour is staged, so the alarm's work
		// is not mixed with startup.
		assertTrue(host.until(() -> loaded[0], 5000));

		// An hour later: this app was used and another one removed.
		long now = System.currentTimeMillis();
		// Dating the last power check an hour back makes the next snapshot start a new row instead
		// of updating the current one.
		new PackageTracker(app).setPowerCheckTimestamp(now - HOUR);
		use(app.getPackageName(), now - 600000, now - 300000);
		// The removed app has a last-used entry but no installed package, so the alarm should
		// prune it.
		lastUsed.edit().putLong("com.removed.app", now - DAY).commit();
		ScheduledAlarm hourly = null;
		for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
		{
			// Matches the hourly alarm by its action; if several match, the last one found is
			// kept.
			if ("RECENT_HOURLY".equals(shadowOf(alarm.operation).getSavedIntent().getAction()))
			{
				hourly = alarm;
			}
		}
		assertEquals(HOUR, hourly.getIntervalMs());
		hourly.operation.send();

		// Passing requires both that this app's time was moved to at least now and that the
		// removed app's entry is gone.
		assertTrue(host.until(() -> lastUsed.getLong(app.getPackageName(), 0) >= now && !lastUsed.contains("com.removed.app"), 5000));
		// The stored value is the 300000 ms of foreground use, within 1000 ms.
		assertEquals(300000d, UsageDatabase.getInstance(app).getPower(app.getPackageName()), 1000d);
	}

	@Test
	public void snapshotAddsRowsEachHourAndUpdatesThemWithinTheHour() throws Exception
	{
		long now = System.currentTimeMillis();
		// The values go in column order, timestamp then package then value; a row eight days old
		// should be pruned by the next snapshot.
		UsageDatabase.getInstance(app).getWritableDatabase().execSQL("insert into " + UsageDatabase.TABLE_NAME + " values(?,?,?)",
				new Object[] { now - 8 * DAY, "p", 1d });
		use("p", now - 600000, now - 300000);
		UsageService.recordUsageSnapshot(app);
		// The week-old row is gone, the new one is in and the app counts as used now.
		assertEquals(1, rows("p"));
		assertTrue(lastUsed.getLong("p", 0) >= now);

		// Within the hour: no new use leaves the last-used time, more use updates the row.
		lastUsed.edit().putLong("p", 5).commit();
		UsageService.recordUsageSnapshot(app);
		assertEquals(5, lastUsed.getLong("p", 0));
		// Another 60000 ms of use brings the same row from 300000 to 360000 ms instead of adding a
		// row.
		use("p", now - 120000, now - 60000);
		UsageService.recordUsageSnapshot(app);
		assertEquals(1, rows("p"));
		assertEquals(360000d, UsageDatabase.getInstance(app).getPower("p"), 1000d);
		assertTrue(lastUsed.getLong("p", 0) >= now);

		// Moving the last check an hour back makes the next snapshot open a second row for the
		// package.
		new PackageTracker(app).setPowerCheckTimestamp(now - HOUR);
		UsageService.recordUsageSnapshot(app);
		assertEquals(2, rows("p"));
	}

	@Test
	public void foregroundPollerRecordsAppsAndPausesWhileCharging() throws Exception
	{
		ActivityManager activities = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		// The top task is set before the Host is built, so the first poll finds com.first.app.
		foreground(activities, "com.first.app");
		try
		{
			Host host = new Host();
			assertTrue(host.until(() -> lastUsed.contains("com.first.app"), 5000));

			charging(BatteryManager.BATTERY_STATUS_CHARGING);
			host.settle(100);
			foreground(activities, "com.second.app");
			// 1200 ms while charging with a new top app and no record of it shows the poller is
			// paused.
			host.settle(1200);
			assertFalse(lastUsed.contains("com.second.app"));

			charging(BatteryManager.BATTERY_STATUS_DISCHARGING);
			// Discharging resumes polling, and the waiting second app is then recorded.
			assertTrue(host.until(() -> lastUsed.contains("com.second.app"), 5000));
		}
		finally
		{
			// No foreground app ends the poller.
			shadowOf(activities).setTasks(Collections.emptyList());
		}
	}

	void foreground(ActivityManager activities, String packageName)
	{
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		// The poller reads only the package of the top activity.
		task.topActivity = new ComponentName(packageName, packageName + ".Main");
		shadowOf(activities).setTasks(Collections.singletonList(task));
	}

	void charging(int status)
	{
		// Only the status extra is set; charging and discharging are told apart by that value.
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status));
	}

	@Test
	public void appOfUnknownUseShowsAsUsedAWeekAheadUntilSevenDaysPass()
	{
		long now = System.currentTimeMillis();
		SharedPreferences unknown = app.getSharedPreferences("app_unknown_time", 0);
		// app_unknown_time holds when an app was first seen with no recorded use. Six days is
		// inside the limit, and seven days plus one second is just past it.
		unknown.edit().putLong("six.days", now - 6 * DAY).putLong("seven.days", now - 7 * DAY - 1000).commit();
		Map<String, AppUsageEntry> apps = new HashMap<>();
		for (String name : new String[] { "new.app", "six.days", "seven.days" })
		{
			apps.put(name, new AppUsageEntry());
			apps.get(name).packageName = name;
		}
		new UsageCollector().loadUsage(app, apps, true);

		// A first-seen app is stamped now and reported as used at least seven days ahead, which
		// keeps it off the unused lists.
		assertTrue(apps.get("new.app").lastUsed >= now + 7 * DAY);
		assertTrue(unknown.getLong("new.app", 0) >= now);
		assertTrue(apps.get("six.days").lastUsed >= now + 7 * DAY);
		// Once past seven days, the first-seen time becomes the real last-used time. It moves into
		// app_usage_time and leaves app_unknown_time.
		assertEquals(now - 7 * DAY - 1000, apps.get("seven.days").lastUsed);
		assertEquals(now - 7 * DAY - 1000, lastUsed.getLong("seven.days", 0));
		assertFalse(unknown.contains("seven.days"));
	}
}
