/*
 * Starts the app through Host and checks what the start sets up. The checks cover the components
 * registered under numeric ids, the loaded properties and vendor item, and the recurring alarms. A
 * new user goes through the splash screen's links, checkbox and continue button, which store the
 * default settings and schedule the advice and reminder alarms, and a returning user is handed to
 * MainActivity. A boot broadcast restores alarms after they have been cancelled. Host.fresh runs
 * before each test, and alarm finds scheduled alarms either by intent action or by the alarm_code2
 * extra.
 */
package com.ixvozo.uninstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvozo.toolkit.config.VendorLoader;
import com.ixvozo.toolkit.properties.PropertiesComponent;
import com.ixvozo.ui.resources.Ids;
import com.ixvozo.uninstaller.settings.PackageTracker;
import com.ixvozo.uninstaller.settings.ScanFrequency;
import com.ixvozo.uninstaller.settings.SizeFilter;
import com.ixvozo.uninstaller.settings.UnusedFrequency;
import com.ixvozo.uninstaller.ui.main.MainActivity;
import com.ixvozo.uninstaller.ui.main.category.MainScreenFragment;
import com.ixvozo.uninstaller.ui.secondary.SplashActivity;
import com.ixvozo.uninstaller.usage.AppDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.time.Duration;

/**
 * The app start, activation, the returning user and the boot.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
	/**
	 * One day in milliseconds.
	 */
	static final long DAY = AlarmManager.INTERVAL_DAY;

	@Before
	public void fresh() throws Exception
	{
		Host.fresh();
	}

	/**
	 * The scheduled alarm whose intent has the action, or whose alarm_code2 is the code.
	 */
	static ScheduledAlarm alarm(Context context, String action, int code2)
	{
		for (ScheduledAlarm alarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
		{
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			// With a null action the alarm is matched by alarm_code2, which reads as 0 on intents
			// without that extra.
			if (action != null ? action.equals(intent.getAction()) : intent.getIntExtra("alarm_code2", 0) == code2)
			{
				return alarm;
			}
		}
		return null;
	}

	@Test
	public void appStartLoadsTheConfiguration() throws Exception
	{
		Host host = new Host();
		String[] modes = { "2000 VendorLoader", "3000 UidTracker", "4000 VendorTracker", "5000 MarketingComponent", "6000 GeneralComponent",
				"7000 Analytics", "8000 PropertiesComponent", "19000 UiComponent", "20000 ConfigFetcher", "77000 UsageService" };
		for (String mode : modes)
		{
			// Each entry is "id SimpleName": parts[0] is the component id and parts[1] the class's
			// simple name.
			String[] parts = mode.split(" ");
			assertEquals(parts[1], host.service.getComponent(Integer.parseInt(parts[0])).getClass().getSimpleName());
		}
		assertEquals("UA-UNINSTALLER-1", PropertiesComponent.get(host.app, "analytics_id", null));
		assertEquals(1, VendorLoader.getItem().versionCode);
		// Each recurring task has set its alarm.
		for (String task : new String[] { "TSVCDT", "RECENT_HOURLY", "ADM" })
		{
			assertNotNull(task, alarm(host.app, task, 0));
		}
	}

	@Test
	public void newUserActivatesOnContinue() throws Exception
	{
		Host host = new Host();
		Intent launch = host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName());
		SplashActivity splash = host.start(SplashActivity.class, launch);
		View title = splash.findViewById(R.id.splash_title_layout);
		// The title animation has started; advancing the main looper by 1.5 s runs the splash
		// steps scheduled after it.
		assertTrue(host.until(() -> title.getAnimation() != null, 5000));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

		TextView links = (TextView) splash.findViewById(R.id.splash_text_terms_and_privacy_hyperlink);
		assertEquals(View.VISIBLE, links.getVisibility());
		// The terms-and-privacy text carries two URL spans.
		assertEquals(2, ((Spanned) links.getText()).getSpans(0, links.length(), URLSpan.class).length);
		CheckBox advisor = (CheckBox) splash.findViewById(R.id.splash_advisor_checkbox);
		// Clicking the label toggles the checkbox.
		splash.findViewById(R.id.text_view_splash_advisor_checkbox).performClick();
		assertTrue(advisor.isChecked());

		// The agreement (1002) sets up the daily config fetch again: take its alarm away first.
		AlarmManager alarms = (AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE);
		alarms.cancel(alarm(host.app, "ADM", 0).operation);
		// Taken before the click, so it is a lower bound for the agreement time and for the alarm
		// trigger times.
		long before = System.currentTimeMillis();
		splash.findViewById(R.id.continue_button).performClick();
		Activity main = host.follow(splash, 5000);
		assertTrue(main instanceof MainActivity);

		PackageTracker settings = new PackageTracker(host.app);
		assertTrue(settings.isTcAgreed());
		assertEquals(ScanFrequency.eWeekly, settings.getAdvisorFrequency());
		assertEquals(SizeFilter.e2mb, settings.getSizeFilter());
		assertEquals(UnusedFrequency.e1week, settings.getUnusedFrequency());
		// The agreement time starts the learning period.
		long agreed = settings.getAgreementTime();
		// The agreement time falls within a minute after the click.
		assertTrue(agreed >= before && agreed < before + 60000);
		ScheduledAlarm advice = alarm(host.app, null, 1);
		// The alarm with alarm_code2 1 repeats every 7 days (eWeekly) and first fires no earlier
		// than 7 days out.
		assertEquals(7 * DAY, advice.getIntervalMs());
		assertTrue(advice.getTriggerAtMs() >= before + 7 * DAY);
		long reminder = alarm(host.app, null, 2).getTriggerAtMs();
		// The alarm with alarm_code2 2 fires three days after the agreement, within a one-minute
		// window.
		assertTrue(reminder >= before + 3 * DAY && reminder < before + 3 * DAY + 60000);
		// the service sets the alarm and an AsyncTask loads the data, each on its own thread
		assertTrue(host.until(() -> alarm(host.app, "ADM", 0) != null && AppDataManager.getInstance(host.app, false).isLoaded(), 5000));
	}

	@Test
	public void returningUserGetsTheMainScreenAfterTwoSeconds() throws Exception
	{
		Host host = new Host();
		new PackageTracker(host.app).setTcAgreed(true);
		Intent launch = host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName());
		long start = System.currentTimeMillis();
		SplashActivity splash = host.start(SplashActivity.class, launch);
		// The data loads meanwhile, on an AsyncTask.
		assertTrue(host.until(() -> AppDataManager.getInstance(host.app, false).isLoaded(), 1500));
		Activity main = host.follow(splash, 5000);
		// At least 2000 ms pass between the splash start and the main screen.
		assertTrue(System.currentTimeMillis() - start >= 2000);
		assertTrue(main instanceof MainActivity);
		assertTrue(splash.isFinishing());
		// The main screen shows once the activity is bound to the service.
		assertTrue(((MainActivity) main).bound);
		assertTrue(((MainActivity) main).getSupportFragmentManager().findFragmentById(Ids.appDrillDownLayout) instanceof MainScreenFragment);
	}

	@Test
	public void bootRestoresTheRecurringAlarms() throws Exception
	{
		Host host = new Host();
		// A weekly advisor frequency gives the boot something to restore for alarm_code2 1.
		new PackageTracker(host.app).setAdvisorFrequency(ScanFrequency.eWeekly);
		assertTrue(host.until(() -> alarm(host.app, "ADM", 0) != null, 5000));
		AlarmManager alarms = (AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE);
		// Cancels every scheduled alarm, as happens when the device restarts.
		for (ScheduledAlarm lost : shadowOf(alarms).getScheduledAlarms())
		{
			alarms.cancel(lost.operation);
		}
		// Confirms the cancellation took effect before the boot broadcast.
		assertNull(alarm(host.app, "RECENT_HOURLY", 0));

		host.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// After the boot, all four alarms are set again.
		assertTrue(host.until(() -> alarm(host.app, "TSVCDT", 0) != null && alarm(host.app, "RECENT_HOURLY", 0) != null
				&& alarm(host.app, "ADM", 0) != null && alarm(host.app, null, 1) != null, 5000));
	}
}
