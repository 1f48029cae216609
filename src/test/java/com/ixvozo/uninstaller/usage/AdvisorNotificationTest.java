/*
 * Tests the advisor notification (id 17), fired by the alarm whose alarm_code2 is 1, and the
 * learning reminder (id 18, code 2), each of which opens the main activity on a list page. setUp
 * installs one 3 MB app last used eight days ago. The tests then move the agreement time or the
 * last-used time to choose between the still-learning, no-apps and candidate messages. takeAlarm
 * pulls an alarm off the AlarmManager and returns its PendingIntent, so a test can fire it as the
 * system would. awaitNotification waits for a notification and then cancels it, so a later wait on
 * the same id sees only a new post.
 */
package com.ixvozo.uninstaller.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;

import com.ixvozo.toolkit.RecurringTasks.RecurringTaskAlarmReceiver;
import com.ixvozo.ui.resources.Ids;
import com.ixvozo.uninstaller.Host;
import com.ixvozo.uninstaller.R;
import com.ixvozo.uninstaller.settings.PackageTracker;
import com.ixvozo.uninstaller.settings.ScanFrequency;
import com.ixvozo.uninstaller.ui.main.MainActivity;
import com.ixvozo.uninstaller.ui.main.category.AdvisorFragment;
import com.ixvozo.uninstaller.ui.main.category.MainScreenFragment;
import com.ixvozo.uninstaller.ui.main.category.UsageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;


/**
 * The advisor notification and the 3-day reminder, each opening its list.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvisorNotificationTest
{
	/**
	 * SIZE is 3 × 1024 × 1024 = 3,145,728 bytes, the code size that the advisor message reports
	 * through Formatter.
	 */
	static final long DAY = AlarmManager.INTERVAL_DAY, SIZE = 3 * 1024 * 1024;

	Host host;
	AlarmManager alarms;
	NotificationManager notifications;
	PackageTracker settings;

	/**
	 * A 3 MB app installed, not used for eight days.
	 */
	@Before
	public void setUp() throws Exception
	{
		Host.fresh();
		host = new Host();
		alarms = (AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE);
		notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
		settings = new PackageTracker(host.app);
		PackageInfo big = new PackageInfo();
		big.packageName = "com.big.app";
		big.applicationInfo = new ApplicationInfo();
		big.applicationInfo.packageName = big.packageName;
		// FLAG_INSTALLED marks the package as present, and its stats carry the code size the
		// advisor adds up.
		big.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
		PackageStats stats = new PackageStats(big.packageName);
		stats.codeSize = SIZE;
		shadowOf(host.app.getPackageManager()).addPackage(big, stats);
		// Eight days without use makes this app the single candidate in the first test.
		lastUsed("com.big.app", System.currentTimeMillis() - 8 * DAY);
	}

	void lastUsed(String packageName, long time)
	{
		// commit writes synchronously, so the time is stored before the alarm or broadcast that
		// reads the app_usage_time preferences.
		host.app.getSharedPreferences("app_usage_time", 0).edit().putLong(packageName, time).commit();
	}

	/**
	 * The alarm's intent, taken off the AlarmManager as Android would when it fires.
	 */
	PendingIntent takeAlarm(int code2)
	{
		for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms())
		{
			if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("alarm_code2", 0) == code2)
			{
				// Cancelling before returning takes the alarm off the schedule, so a later
				// takeAlarm with the same code finds only an alarm set again afterwards. Null
				// comes back when no alarm carries that code.
				alarms.cancel(alarm.operation);
				return alarm.operation;
			}
		}
		return null;
	}

	Notification awaitNotification(int id) throws Exception
	{
		assertTrue(host.until(() -> shadowOf(notifications).getNotification(id) != null, 20000));
		Notification notification = shadowOf(notifications).getNotification(id);
		// Cancelling clears the id, so the next wait on it returns only a fresh notification and
		// not this one.
		notifications.cancel(id);
		return notification;
	}

	Fragment page(MainActivity main)
	{
		// The fragment in the drill-down container is the page on show, and its type tells which
		// list is open.
		return main.getSupportFragmentManager().findFragmentById(Ids.appDrillDownLayout);
	}

	@Test
	public void advisorAlarmNotifiesTheCandidatesAndOpensTheAdvisorListOverTheMainScreen() throws Exception
	{
		// Four days past agreement is beyond the three-day learning period, so the alarm gives
		// advice instead of the still-learning message.
		settings.setAgreementTime(System.currentTimeMillis() - 4 * DAY);
		settings.setAdvisorFrequency(ScanFrequency.eWeekly);
		UsageAlarmScheduler.scheduleAdvisorAlarm(host.app);
		// The app is open in the background.
		ActivityController<MainActivity> open = Robolectric.buildActivity(MainActivity.class).setup();
		host.settle(200);
		// Pausing and stopping puts the app in the background before the alarm fires.
		open.pause().stop();
		// takeAlarm has already removed this alarm, so the later assertNotNull(takeAlarm(1)) can
		// only pass if the receiver rescheduled it.
		takeAlarm(1).send();

		Notification notification = awaitNotification(17);
		assertEquals("1 app you rarely use takes up " + Formatter.formatFileSize(host.app, SIZE) + ". Tap to review it.",
				shadowOf(notification).getContentText());
		// The advisor alarm has set itself again.
		assertNotNull(takeAlarm(1));

		// The notification's intent goes to the existing activity as a new intent, and the
		// activity is then brought back to the front.
		MainActivity main = open.newIntent(shadowOf(notification.contentIntent).getSavedIntent()).restart().resume().get();
		assertTrue(host.until(() -> page(main) instanceof AdvisorFragment, 5000));
		// The advisor is on: no prompt.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		main.onBackPressed();
		assertTrue(host.until(() -> page(main) instanceof MainScreenFragment, 5000));
		// Back returns to the main screen and the activity stays open, which shows the advisor
		// list was stacked over the main screen.
		assertFalse(main.isFinishing());
	}

	@Test
	public void advisorSaysStillLearningForThreeDaysThenNoAppsWhenNoneQualify() throws Exception
	{
		// The receiver's intent is sent directly, carrying the same alarm_code2 the advisor alarm
		// uses, so no alarm needs scheduling.
		Intent advice = new Intent(host.app, RecurringTaskAlarmReceiver.class).putExtra("alarm_code", 77000).putExtra("alarm_code2", 1);
		// One minute short of three days since agreement is still inside learning; the second run,
		// at one minute past, falls outside it.
		settings.setAgreementTime(System.currentTimeMillis() - 3 * DAY + 60000);
		host.app.sendBroadcast(advice);
		Notification learning = awaitNotification(17);
		assertEquals(host.app.getString(R.string.advisor_still_learning), shadowOf(learning).getContentText());
		// Without CHAIN_NAVIGATION_KEY the still-learning notification opens no list.
		assertFalse(shadowOf(learning.contentIntent).getSavedIntent().hasExtra("CHAIN_NAVIGATION_KEY"));

		settings.setAgreementTime(System.currentTimeMillis() - 3 * DAY - 60000);
		// Marking the only app as used just now leaves no candidates.
		lastUsed("com.big.app", System.currentTimeMillis());
		host.app.sendBroadcast(advice);
		assertEquals(host.app.getString(R.string.advisor_has_no_apps_to_remove), shadowOf(awaitNotification(17)).getContentText());
	}

	@Test
	public void reminderWaitsForTheScreensToCloseAndOpensTheUnusedListWithThePrompt() throws Exception
	{
		UsageAlarmScheduler.scheduleLearningReminder(host.app);
		PendingIntent reminder = takeAlarm(2);
		ActivityController<MainActivity> open = Robolectric.buildActivity(MainActivity.class).setup();
		// The first send comes while the activity is resumed. The 500 ms settle and the null check
		// show the reminder is held back.
		reminder.send();
		host.settle(500);
		assertNull(shadowOf(notifications).getNotification(18));

		// Once paused, the same PendingIntent is sent again and this time posts notification 18.
		open.pause();
		reminder.send();
		Notification notification = awaitNotification(18);
		assertEquals(host.app.getString(R.string.notification_still_learning_title), shadowOf(notification).getContentTitle());

		// The advisor is off: the one-time prompt comes with the list.
		MainActivity main = host.start(MainActivity.class, shadowOf(notification.contentIntent).getSavedIntent());
		assertTrue(host.until(() -> page(main) instanceof UsageFragment, 5000));
		// Two back stack entries: the list is pushed over another page, not opened on its own.
		assertEquals(2, main.getSupportFragmentManager().getBackStackEntryCount());
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertEquals(host.app.getString(R.string.advisor_prompt_title), shadowOf(prompt).getTitle());
		prompt.dismiss();
		// Opening the same intent again after dismissing leaves the latest dialog hidden, so the
		// prompt shows only once.
		host.start(MainActivity.class, shadowOf(notification.contentIntent).getSavedIntent());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
