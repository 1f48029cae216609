/*
 * Drives the settings page under Robolectric. openSettings seeds the stored preferences, launches
 * the app through the splash screen into the main activity and opens the settings list from the
 * menu. Each test then taps rows through choose and checks what the tracker stores, which advisor
 * alarm is scheduled and which toast appears. host, tracker, main and list are set only by
 * openSettings, so it must run before any helper. advisorAlarm picks the advisor's alarm out of
 * the AlarmManager by its extra, and nextDay builds the date the toast is expected to name.
 */
package com.ixvozo.uninstaller.ui.secondary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvozo.uninstaller.Host;
import com.ixvozo.uninstaller.R;
import com.ixvozo.uninstaller.settings.PackageTracker;
import com.ixvozo.uninstaller.settings.ScanFrequency;
import com.ixvozo.uninstaller.settings.SizeFilter;
import com.ixvozo.uninstaller.settings.UnusedFrequency;
import com.ixvozo.uninstaller.ui.main.MainActivity;
import com.ixvozo.uninstaller.usage.UsageAlarmScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/**
 * The settings page, opened from the main screen's menu by a returning user.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	private Host host;
	private PackageTracker tracker;
	private MainActivity main;
	private ListView list;

	private void openSettings() throws Exception
	{
		host = new Host();
		tracker = new PackageTracker(host.app);
		tracker.setTcAgreed(true);
		// The agreement is dated five days back, and the three settings give the rows known
		// starting values (Weekly, 5 MB, 2 weeks) that the first assertion reads back.
		tracker.setAgreementTime(System.currentTimeMillis() - 5 * AlarmManager.INTERVAL_DAY);
		tracker.setAdvisorFrequency(ScanFrequency.eWeekly);
		tracker.setSizeFilter(SizeFilter.e5mb);
		tracker.setUnusedFrequency(UnusedFrequency.e2weeks);
		Intent launch = host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName());
		// The splash screen is followed to the activity it opens, within 5000 ms, and cast to
		// MainActivity, so landing anywhere else fails here with a ClassCastException.
		main = (MainActivity) host.follow(host.start(SplashActivity.class, launch), 5000);
		host.until(() -> main.findViewById(R.id.summery_line) != null, 3000);
		shadowOf(main).clickMenuItem(R.id.menu_settings);
		// The lambda assigns the list field as it polls. Waiting for four child rows guards the
		// positions 0, 2 and 3 that the tests pass to choose.
		host.until(() -> (list = (ListView) main.findViewById(R.id.settings_list)) != null && list.getChildCount() == 4, 3000);
	}

	/** Taps the row, checks the dialog's choices and the preselected one, and taps another. */
	private void choose(int row, int choices, int preselected, int choice) throws Exception
	{
		// The row view, position and id are passed just as the list's own tap would pass them to
		// its click listener.
		list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The checked position is read before the settle, so it shows the dialog opens with the
		// stored value already selected; Weekly, for example, is position 1 of the advisor array.
		assertEquals(preselected, dialog.getListView().getCheckedItemPosition());
		host.settle(50);
		// Each choice's text must appear on its own line, in the string array's order and with a
		// trailing newline, so an extra, missing or reordered choice fails.
		assertEquals(String.join("\n", main.getResources().getStringArray(choices)) + "\n", Host.screen(dialog.getListView()));
		shadowOf(dialog).clickOnItem(choice);
		// The settle lets the click's storing, rescheduling and row refresh finish before callers
		// assert.
		host.settle(100);
	}

	/** The advisor's repeating alarm (alarm_code2 1), or null. */
	private ShadowAlarmManager.ScheduledAlarm advisorAlarm()
	{
		AlarmManager alarms = (AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms())
		{
			// Alarms without a PendingIntent have no saved intent to read, so they are skipped.
			// The first alarm whose alarm_code2 is 1 wins.
			if (alarm.operation != null && shadowOf(alarm.operation).getSavedIntent().getIntExtra("alarm_code2", 0) == 1)
			{
				return alarm;
			}
		}
		return null;
	}

	private String nextDay(long now)
	{
		// Formats the day after the given time in the device's medium date style, the form the
		// advisor toast uses.
		return DateFormat.getMediumDateFormat(host.app).format(new Date(now + AlarmManager.INTERVAL_DAY));
	}

	@Test
	public void rowsShowTheValuesAndDialogsStoreTheChoices() throws Exception
	{
		openSettings();
		assertEquals("Advisor frequency\nWeekly\nFilters\nMinimum app size\n5 MB and larger\nUnused for at least\n2 weeks\n", Host.screen(list));
		// the size filter's row, recycled for the next one, does not keep its separator
		View row = list.getAdapter().getView(2, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.list_seperator).getVisibility());
		// Row is passed back as the recycled view for position 3, so the adapter must hide the
		// separator it showed at position 2.
		assertEquals(View.GONE, list.getAdapter().getView(3, row, list).findViewById(R.id.list_seperator).getVisibility());

		// The time is taken before the choice, so the toast may name the day after either end of
		// it; the check still passes if midnight falls in between.
		long before = System.currentTimeMillis();
		choose(0, R.array.settings_advisor_freq_array, 1, 0);
		assertEquals(ScanFrequency.eDaily, tracker.getAdvisorFrequency());
		assertEquals(AlarmManager.INTERVAL_DAY, advisorAlarm().getIntervalMs());
		String toast = ShadowToast.getTextOfLatestToast();
		assertTrue(toast, toast.equals("Next advice on " + nextDay(before)) || toast.equals("Next advice on " + nextDay(System.currentTimeMillis())));

		// The size dialog opens at 2 (5 MB) and position 4 stores e20mb. The unused dialog opens
		// at 1 (2 weeks) and position 2 stores e1month.
		choose(2, R.array.settings_filter_size_to_include_array, 2, 4);
		choose(3, R.array.settings_filter_unused_freq_array, 1, 2);
		assertEquals(SizeFilter.e20mb, tracker.getSizeFilter());
		assertEquals(UnusedFrequency.e1month, tracker.getUnusedFrequency());
		assertEquals("Advisor frequency\nDaily\nFilters\nMinimum app size\n20 MB and larger\nUnused for at least\n1 month\n", Host.screen(list));
	}

	@Test
	public void neverCancelsTheAdvisorAlarmWithoutToast() throws Exception
	{
		openSettings();
		// With the weekly frequency stored, the alarm is set at 7 days, so the test can see it
		// removed.
		UsageAlarmScheduler.scheduleAdvisorAlarm(host.app); // as Continue left it
		assertEquals(7 * AlarmManager.INTERVAL_DAY, advisorAlarm().getIntervalMs());
		// Position 4 is Never: it stores eNever, cancels the alarm and shows no toast, since there
		// is no next advice date.
		choose(0, R.array.settings_advisor_freq_array, 1, 4);
		assertEquals(ScanFrequency.eNever, tracker.getAdvisorFrequency());
		assertNull(advisorAlarm());
		assertEquals("Never", ((TextView) list.getChildAt(0).findViewById(R.id.summary)).getText().toString());
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
