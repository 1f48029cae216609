/*
 * Exercises the main screen's tiles, the four usage lists, selecting and uninstalling, the
 * long-press dialog and the advisor list, all through a real launch. Before each test the app's
 * singletons and the per-uid traffic table are cleared. A test then installs packages into
 * Robolectric's package manager, each with a size, a uid and a last-use time in shared
 * preferences, and may add battery readings, usage events and traffic counts. Only after that does
 * launch store an agreed user with Continue's filters, build the Host and start the splash, then
 * build MainActivity from the intent the splash starts. The helpers open a tile, wait for its list
 * to load, read the rows through the adapter, and tap or long-press a row.
 */
package com.ixvozo.uninstaller.ui.main.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.net.TrafficStats;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvozo.toolkit.ads.AdsManager;
import com.ixvozo.uninstaller.Host;
import com.ixvozo.uninstaller.R;
import com.ixvozo.uninstaller.settings.PackageTracker;
import com.ixvozo.uninstaller.settings.SizeFilter;
import com.ixvozo.uninstaller.settings.UnusedFrequency;
import com.ixvozo.uninstaller.ui.main.MainActivity;
import com.ixvozo.uninstaller.ui.main.TileButton;
import com.ixvozo.uninstaller.ui.secondary.SplashActivity;
import com.ixvozo.uninstaller.usage.AppUsageEntry;
import com.ixvozo.uninstaller.usage.collectors.battery.UsageDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.HashSet;
import java.util.Set;

/**
 * The main screen, the lists, select and uninstall, long press and the advisor list, as a returning
 * user meets them from the launcher, and the rules the lists rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppListTest.Traffic.class)
public class AppListTest
{
	/**
	 * Milliseconds in a day: a last use 7.01 days back becomes now minus 605,664,000 ms.
	 */
	static final long DAY = 86400000L;
	/**
	 * 1,048,576 bytes.
	 */
	static final long MB = 1024 * 1024;

	/** Per-uid byte counts, which Robolectric's TrafficStats does not keep. */
	@Implements(TrafficStats.class)
	public static class Traffic extends ShadowTrafficStats
	{
		/**
		 * Maps uid to {received, sent}; it is static because the shadowed methods are static, so
		 * fresh clears it before each test.
		 */
		static final Map<Integer, long[]> bytes = new HashMap<Integer, long[]>();
		/**
		 * Any uid with no entry reports UNSUPPORTED in both directions.
		 */
		static final long[] NONE = {TrafficStats.UNSUPPORTED, TrafficStats.UNSUPPORTED};

		@Implementation
		protected static long getUidRxBytes(int uid)
		{
			// Element 0 of the uid's pair is the received count.
			return bytes.getOrDefault(uid, NONE)[0];
		}

		@Implementation
		protected static long getUidTxBytes(int uid)
		{
			// Element 1 of the uid's pair is the sent count.
			return bytes.getOrDefault(uid, NONE)[1];
		}
	}

	private final Context app = RuntimeEnvironment.getApplication();
	private final PackageManager pm = app.getPackageManager();
	private Host host;
	private ActivityController<MainActivity> main;
	/**
	 * Each install takes the next uid from 10100 up, so Traffic entries for different packages
	 * never share a key.
	 */
	private int nextUid = 10100;

	@Before
	public void fresh() throws Exception
	{
		// The singletons and the static traffic map would otherwise carry one test's data into the
		// next.
		Host.fresh();
		Traffic.bytes.clear();
	}

	/** Installs an app; its last use (days ago, none if negative) goes to the app's store. */
	private void install(String pkg, long size, double lastUsedDaysAgo, int flags)
	{
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = "App " + pkg;
		info.applicationInfo.uid = nextUid++;
		info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED | flags;
		PackageStats stats = new PackageStats(pkg);
		// The size is split between code and data with the odd byte going to data, so the parts
		// always add back up: 2 MB - 1 = 2,097,151 gives 1,048,575 and 1,048,576.
		stats.codeSize = size / 2;
		stats.dataSize = size - size / 2;
		shadowOf(pm).addPackage(info, stats);
		// A negative lastUsedDaysAgo writes no last-use time at all.
		if (lastUsedDaysAgo >= 0)
		{
			// commit writes at once, so the time is stored before the app starts and reads it.
			app.getSharedPreferences("app_usage_time", 0).edit()
					.putLong(pkg, System.currentTimeMillis() - (long) (lastUsedDaysAgo * DAY)).commit();
		}
	}

	private int uid(String pkg) throws Exception
	{
		return pm.getApplicationInfo(pkg, 0).uid;
	}

	/**
	 * A returning user (agreed the given days ago, with Continue's filters) starts the app from the
	 * launcher; the splash opens the main screen.
	 */
	private MainActivity launch(double agreedDaysAgo) throws Exception
	{
		// The agreement and filters are stored before the Host and the splash exist, so the app
		// starts with them already in place.
		PackageTracker tracker = new PackageTracker(app);
		tracker.setTcAgreed(true);
		tracker.setAgreementTime(System.currentTimeMillis() - (long) (agreedDaysAgo * DAY));
		tracker.setSizeFilter(SizeFilter.e2mb);
		tracker.setUnusedFrequency(UnusedFrequency.e1week);
		host = new Host();
		Activity splash = host.start(SplashActivity.class, pm.getLaunchIntentForPackage(app.getPackageName()));
		Intent[] next = new Intent[1];
		// The intent goes into an array because the lambda can only capture an effectively final
		// variable; until fails the test after five seconds with no activity started.
		assertTrue(host.until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null, 5000));
		// MainActivity is built here instead of through follow, so the controller is kept and
		// tests can pause and resume it.
		main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
		// Each round of until runs the started services and the main looper until the container
		// holds MainScreenFragment.
		assertTrue(host.until(() -> page() instanceof MainScreenFragment, 5000));
		return main.get();
	}

	private Object page()
	{
		// Returns the fragment in the drill-down container, or null before one is added.
		return main.get().getSupportFragmentManager().findFragmentById(R.id.appDrillDownLayout);
	}

	private String bannerSection() throws Exception
	{
		// Reads the private pageName field of the banner by reflection; the banner must be an
		// AdsManager, or the field read fails.
		Field page = AdsManager.class.getDeclaredField("pageName");
		page.setAccessible(true);
		return (String) page.get(main.get().findViewById(R.id.banner));
	}

	/** Taps a tile and waits for the list it opens to be filled. */
	private AppListFragment openList(int tile) throws Exception
	{
		main.get().findViewById(tile).performClick();
		return waitForList();
	}

	private AppListFragment waitForList() throws Exception
	{
		// A list counts as loaded once the page is an AppListFragment and its progress holder is
		// GONE, within ten seconds.
		assertTrue(host.until(() -> page() instanceof AppListFragment
				&& ((AppListFragment) page()).rootView.findViewById(R.id.progressBarHolder).getVisibility() == View.GONE, 10000));
		// A further 200 ms of services and looper time passes before the list is read.
		host.settle(200);
		return (AppListFragment) page();
	}

	/** Back to the main screen. */
	private void back() throws Exception
	{
		main.get().onBackPressed();
		// Back must bring MainScreenFragment back within two seconds.
		assertTrue(host.until(() -> page() instanceof MainScreenFragment, 2000));
	}

	/** Each row as the adapter draws it: name, last used and figure texts. */
	private Map<String, String[]> rows(AppListFragment list)
	{
		ListView view = (ListView) list.rootView.findViewById(R.id.list);
		Map<String, String[]> rows = new LinkedHashMap<String, String[]>();
		// getView with a null convertView builds a new row for every position, so rows off the
		// screen are read as well.
		for (int i = 0; i < view.getAdapter().getCount(); i++)
		{
			View row = view.getAdapter().getView(i, null, view);
			// Every row must show its package icon.
			assertNotNull(((ImageView) row.findViewById(R.id.img_package_icon)).getDrawable());
			// Rows are keyed by app name in a LinkedHashMap, which keeps the adapter's order for
			// the order checks; a repeated name would replace the earlier row.
			rows.put(text(row, R.id.txt_app_name), new String[] {text(row, R.id.textViewLastSeen), text(row, R.id.textViewExtraData)});
		}
		return rows;
	}

	private static String text(View view, int id)
	{
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private int position(AppListFragment list, String pkg)
	{
		// Searches the fragment's entries in list order and returns -1 when no package matches.
		for (int i = 0; i < list.apps.size(); i++)
		{
			if (((AppUsageEntry) list.apps.get(i)).packageName.equals(pkg))
			{
				return i;
			}
		}
		return -1;
	}

	private void tap(AppListFragment list, String pkg)
	{
		ListView view = (ListView) list.rootView.findViewById(R.id.list);
		int at = position(list, pkg);
		// The row is rebuilt and its position is also passed as its id.
		view.performItemClick(view.getAdapter().getView(at, null, view), at, at);
		// Idling runs whatever the click posted to the main looper, such as a dialog or a change
		// to the uninstall button.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A long press as the list delivers it: the long click, then (as it is not consumed) the click. */
	private AlertDialog longPress(AppListFragment list, String pkg)
	{
		ListView view = (ListView) list.rootView.findViewById(R.id.list);
		int at = position(list, pkg);
		View row = view.getAdapter().getView(at, null, view);
		// The long-click listener has to leave the event unconsumed, which is why the click is
		// delivered next, as the list would.
		assertFalse(view.getOnItemLongClickListener().onItemLongClick(view, row, at, at));
		view.performItemClick(row, at, at);
		shadowOf(Looper.getMainLooper()).idle();
		// This is whichever AlertDialog was shown most recently, whether it came from the long
		// click or the click.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private String uninstallButton(AppListFragment list)
	{
		TextView button = (TextView) list.rootView.findViewById(R.id.buttonUninstall);
		// Returns null while the button is hidden, otherwise its text, such as "Uninstall (2)".
		return button.getVisibility() == View.VISIBLE ? button.getText().toString() : null;
	}

	private Intent nextStarted()
	{
		// Takes the next started intent off the activity's queue; returns null once the queue is
		// empty.
		return shadowOf(main.get()).getNextStartedActivity();
	}

	@Test
	public void mainScreenTilesSummaryLearningCountdownAndBanner() throws Exception
	{
		// Agreed one day ago, so the user is still inside the learning period.
		MainActivity activity = launch(1);
		int[] tiles = {R.id.unused, R.id.battery_usage, R.id.data_usage, R.id.storage_usage};
		String[] labels = {"Unused Apps", "Battery Usage", "Data Usage", "Storage Usage"};
		for (int i = 0; i < tiles.length; i++)
		{
			TileButton tile = (TileButton) activity.findViewById(tiles[i]);
			assertEquals(labels[i], text(tile, R.id.lower_text));
			assertNotNull(((ImageView) tile.getChildAt(0)).getDrawable());
			assertNotNull(tile.getBackground());
		}
		// With nothing uninstalled yet, the summary line is INVISIBLE.
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.summery_line).getVisibility());
		assertEquals("Main screen", bannerSection());

		// Learning: the Unused tile shows the countdown of the two days left, and it ticks.
		activity.findViewById(R.id.unused).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		TextView countdown = (TextView) dialog.findViewById(R.id.learning_countdown);
		String before = countdown.getText().toString();
		// About two days remain, so the countdown reads from 47:50:00 to 47:59:59, for example
		// 47:59:58.
		assertTrue(before, before.matches("47:5\\d:\\d\\d"));
		// Moving the looper's clock on three seconds must change the countdown text.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(before.equals(countdown.getText().toString()));
		// While the dialog is up, the Unused tile opens no list.
		assertTrue(page() instanceof MainScreenFragment);

		// Closed, the tiles work again; once three days are over Unused opens its list, once per tap.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// The agreement is moved one second past three days back, which ends the waiting time for
		// Unused.
		new PackageTracker(app).setAgreementTime(System.currentTimeMillis() - 3 * DAY - 1000);
		// Each entry holds a tile, the fragment class it must open and the banner's section name
		// for it.
		Object[][] lists = {{R.id.unused, UsageFragment.class, "Unused"}, {R.id.battery_usage, BatteryFragment.class, "Battery"},
				{R.id.data_usage, DataFragment.class, "Data"}, {R.id.storage_usage, StorageFragment.class, "Storage"}};
		for (Object[] list : lists)
		{
			// Each tile is tapped twice in a row; a back stack of exactly 2 shows that the second
			// tap added no second list.
			activity.findViewById((Integer) list[0]).performClick();
			activity.findViewById((Integer) list[0]).performClick();
			assertEquals(list[1], waitForList().getClass());
			assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
			assertEquals(list[2], bannerSection());
			back();
			// Going back puts the banner's section name back to the main screen's.
			assertEquals("Main screen", bannerSection());
		}
	}

	@Test
	public void listsShowEveryAppWithItsLastUseBatteryDataAndSize() throws Exception
	{
		// a: 3 MB, unused for 40 days.
		install("a", 3 * MB, 40, 0);
		// b: 10 MB, used two days ago.
		install("b", 10 * MB, 2, 0);
		// c: 1 MB, with no stored last use.
		install("c", MB, -1, 0);
		// sys is a system app; none of the four lists below shows it.
		install("sys", 5 * MB, 40, ApplicationInfo.FLAG_SYSTEM);
		// Traffic totals: a 1000 + 500 = 1500, b 150000 + 50000 = 200000, c 5000 + 5000 = 10000.
		Traffic.bytes.put(uid("a"), new long[] {1000, 500});
		Traffic.bytes.put(uid("b"), new long[] {150000, 50000});
		Traffic.bytes.put(uid("c"), new long[] {5000, 5000});
		// a and b have battery snapshots; c was in the foreground for a minute just now.
		Map<String, Double> powers = new HashMap<String, Double>();
		powers.put("a", 30000d);
		powers.put("b", 10000d);
		UsageDatabase.getInstance(app).savePowers(powers);
		long now = System.currentTimeMillis();
		UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
		shadowOf(usage).addEvent("c", now - 120000, UsageEvents.Event.MOVE_TO_FOREGROUND);
		shadowOf(usage).addEvent("c", now - 60000, UsageEvents.Event.MOVE_TO_BACKGROUND);
		// Launching after all the data is in place lets every list load it.
		launch(5);
		// The app lists itself under this label, last in every list.
		String self = "Uninstaller";

		Map<String, String[]> unused = rows(openList(R.id.unused));
		// The order runs from longest unused (a) to most recent (c).
		assertEquals(Arrays.asList("App a", "App b", "App c", self), new ArrayList<String>(unused.keySet()));
		// 40 days reads as one month.
		assertEquals("Last used 1 month ago", unused.get("App a")[0]);
		assertEquals("Last used 2 days ago", unused.get("App b")[0]);
		// c has no stored time but still reads "today".
		assertEquals("Last used today", unused.get("App c")[0]);
		// The app's own row has an empty last-used text.
		assertEquals("", unused.get(self)[0]);
		back();

		Map<String, String[]> battery = rows(openList(R.id.battery_usage));
		// c leads the battery list, and the four shares below add up to 100%.
		assertEquals(Arrays.asList("App c", "App a", "App b", self), new ArrayList<String>(battery.keySet()));
		assertEquals("60.0%", battery.get("App c")[1]);
		assertEquals("30.0%", battery.get("App a")[1]);
		assertEquals("10.0%", battery.get("App b")[1]);
		assertEquals("0.0%", battery.get(self)[1]);
		back();

		Map<String, String[]> data = rows(openList(R.id.data_usage));
		// The data list orders by received plus sent, largest first: b 200000, c 10000, a 1500.
		assertEquals(Arrays.asList("App b", "App c", "App a", self), new ArrayList<String>(data.keySet()));
		assertEquals(Formatter.formatFileSize(app, 200000), data.get("App b")[1]);
		assertEquals(Formatter.formatFileSize(app, 1500), data.get("App a")[1]);
		// The app's own uid has no Traffic entry, so both counts are UNSUPPORTED, yet its row
		// shows 0.
		assertEquals(Formatter.formatFileSize(app, 0), data.get(self)[1]);
		back();

		AppListFragment storage = openList(R.id.storage_usage);
		assertEquals(View.VISIBLE, storage.rootView.findViewById(R.id.list).getVisibility());
		Map<String, String[]> sizes = rows(storage);
		// The storage list orders by total size, largest first: b 10 MB, a 3 MB, c 1 MB.
		assertEquals(Arrays.asList("App b", "App a", "App c", self), new ArrayList<String>(sizes.keySet()));
		// The figure is code plus data size, the whole size given to install.
		assertEquals(Formatter.formatFileSize(app, 10 * MB), sizes.get("App b")[1]);
	}

	@Test
	public void selectedAppsAreUninstalledAndTheirRemovalRecorded() throws Exception
	{
		install("a", 3 * MB, 40, 0);
		install("b", 10 * MB, 40, 0);
		install("c", MB, 40, 0);
		launch(5);
		AppListFragment list = openList(R.id.storage_usage);
		// A tap toggles selection: the first shows the button with a count of 1, the second hides
		// it again.
		tap(list, "a");
		assertEquals("Uninstall (1)", uninstallButton(list));
		tap(list, "a");
		assertNull(uninstallButton(list));
		tap(list, "a");
		tap(list, "b");
		assertEquals("Uninstall (2)", uninstallButton(list));

		// Uninstall starts one ACTION_DELETE per selected package with data "package:<name>", and
		// the loop drains all of them.
		list.rootView.findViewById(R.id.buttonUninstall).performClick();
		Set<String> deleted = new HashSet<String>();
		for (Intent intent; (intent = nextStarted()) != null;)
		{
			assertEquals(Intent.ACTION_DELETE, intent.getAction());
			deleted.add(intent.getDataString());
		}
		assertEquals(new HashSet<String>(Arrays.asList("package:a", "package:b")), deleted);

		// The system's uninstall dialogs cover the list and remove both; back on the list they're gone.
		main.pause();
		shadowOf(pm).deletePackage("a");
		shadowOf(pm).deletePackage("b");
		main.resume();
		host.settle(200);
		assertEquals(Arrays.asList("App c", "Uninstaller"), new ArrayList<String>(rows(list).keySet()));
		assertEquals(2, new PackageTracker(app).getRemovedAppsCount());
		// The removed size is the sum of the two apps: 3 MB + 10 MB.
		assertEquals(13 * MB, new PackageTracker(app).getRemovedData());
		assertEquals("2 apps uninstalled", ShadowToast.getTextOfLatestToast());
		// With both selected apps gone, the button hides again.
		assertNull(uninstallButton(list));

		back();
		TextView summary = (TextView) main.get().findViewById(R.id.summery_line);
		assertEquals(View.VISIBLE, summary.getVisibility());
		// The summary line shows the same count and size as the stored removal record.
		assertEquals("You have 2 apps, taking up " + Formatter.formatFileSize(app, 13 * MB), summary.getText().toString());
	}

	@Test
	public void longPressOffersUninstallInfoAndLaunchAndAdminsGetTheWarning() throws Exception
	{
		install("a", 3 * MB, 40, 0);
		install("b", 10 * MB, 40, 0);
		install("c", MB, 40, 0);
		// Only a gets a MAIN/LAUNCHER activity, so only a's dialog offers "Open app".
		ComponentName launcher = new ComponentName("a", "a.Main");
		shadowOf(pm).addActivityIfNotPresent(launcher);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(pm).addIntentFilterForActivity(launcher, filter);
		launch(5);
		DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
		// c becomes an active device administrator.
		shadowOf(dpm).setActiveAdmin(new ComponentName("c", "c.Admin"));
		AppListFragment list = openList(R.id.storage_usage);

		AlertDialog dialog = longPress(list, "a");
		assertEquals("App a", shadowOf(dialog).getTitle().toString());
		assertEquals("[Uninstall, View app details, Open app]", Arrays.toString(shadowOf(dialog).getItems()));
		// Item 1 opens the system's details page for package a.
		shadowOf(dialog).clickOnItem(1);
		Intent info = nextStarted();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
		assertEquals("package:a", info.getDataString());
		// Item 2 starts a's launcher activity.
		shadowOf(longPress(list, "a")).clickOnItem(2);
		assertEquals(launcher, nextStarted().getComponent());
		// A long press selects nothing, so the button stays hidden.
		assertNull(uninstallButton(list));

		dialog = longPress(list, "b");
		// b has no launcher activity, so its dialog has two items; item 0 is Uninstall.
		assertEquals(2, shadowOf(dialog).getItems().length);
		shadowOf(dialog).clickOnItem(0);
		Intent delete = nextStarted();
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals("package:b", delete.getDataString());

		// A plain tap on an administrator app shows a warning instead of selecting it.
		tap(list, "c");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Device administrator", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("App c is a device administrator"));
		assertNull(uninstallButton(list));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The warning's positive button opens the security settings.
		assertEquals(Settings.ACTION_SECURITY_SETTINGS, nextStarted().getAction());
	}

	/** Menu Settings, then its "advise now" button. */
	private AppListFragment openAdvisor() throws Exception
	{
		// Settings is chosen as from the options menu and must show SettingsFragment within two
		// seconds.
		shadowOf(main.get()).clickMenuItem(R.id.menu_settings);
		assertTrue(host.until(() -> page() instanceof SettingsFragment, 2000));
		((SettingsFragment) page()).getView().findViewById(R.id.advise_now).performClick();
		return waitForList();
	}

	@Test
	public void advisorListsLargeUnusedAppsSelectsThemAllAndTotalsTheirSize() throws Exception
	{
		// old (3 MB, 40 days) qualifies; so do exactly 2 MB and 7.01 days (edge). One byte under 2
		// MB (small) and 6.99 days (recent) do not.
		install("old", 3 * MB, 40, 0);
		install("edge", 2 * MB, 7.01, 0);
		install("small", 2 * MB - 1, 40, 0);
		install("recent", 10 * MB, 6.99, 0);
		launch(5);
		AppListFragment advisor = openAdvisor();
		assertEquals(AdvisorFragment.class, advisor.getClass());
		assertEquals(new HashSet<String>(Arrays.asList("App old", "App edge")), rows(advisor).keySet());
		// The total under Select all is the listed apps' sizes added: 3 MB + 2 MB.
		assertEquals(Formatter.formatFileSize(app, 5 * MB), text(advisor.rootView, R.id.selectAllExtraData));
		assertEquals("Advisor", bannerSection());

		// Select all marks every entry, and the button counts both.
		advisor.rootView.findViewById(R.id.cb_select_all).performClick();
		for (Object entry : advisor.apps)
		{
			assertTrue(((AppUsageEntry) entry).selected);
		}
		assertEquals("Uninstall (2)", uninstallButton(advisor));
	}

	// Rules the lists rest on

	@Test
	public void lastUsedTextTakesTheLargestWholeUnit() throws Exception
	{
		// Each day count goes with the text it must give; the .01 places an app just past a whole
		// unit, so 29.01 days gives 4 weeks and 30.01 gives 1 month.
		String[][] cases = {{"0.3", "today"}, {"1.01", "yesterday"}, {"6.01", "6 days ago"}, {"7.01", "1 week ago"},
				{"29.01", "4 weeks ago"}, {"30.01", "1 month ago"}, {"60.01", "2 months ago"}, {"365.01", "over a year ago"}};
		for (String[] c : cases)
		{
			// The package name carries the day count, for example "p7.01".
			install("p" + c[0], MB, Double.parseDouble(c[0]), 0);
		}
		launch(5);
		Map<String, String[]> rows = rows(openList(R.id.unused));
		for (String[] c : cases)
		{
			assertEquals("Last used " + c[1], rows.get("App p" + c[0])[0]);
		}
	}

	@Test
	public void batteryCountsRepeatedReadingsOnceAndAddsUpTo100() throws Exception
	{
		// 1:1:4 truncates to 16.66 + 16.66 + 66.66; the largest takes the missing hundredths.
		Map<String, Double> powers = new HashMap<String, Double>();
		// a and b read 1 and c reads 4: shares of 1/6, 1/6 and 4/6.
		for (String pkg : new String[] {"a", "b", "c"})
		{
			install(pkg, MB, 1, 0);
			powers.put(pkg, pkg.equals("c") ? 4d : 1d);
		}
		UsageDatabase.getInstance(app).savePowers(powers);
		// a was not used in the next two hours: the same reading again counts once.
		for (int hour = 0; hour < 2; hour++)
		{
			// The same reading for a is saved twice more.
			UsageDatabase.getInstance(app).savePowers(Collections.singletonMap("a", 1d));
		}
		launch(5);
		Map<String, String[]> rows = rows(openList(R.id.battery_usage));
		// 66.66 plus the 0.02 left after truncating (100 - 99.98).
		assertEquals("66.68%", rows.get("App c")[1]);
		// a's share stays 16.66, so the repeated readings count once.
		assertEquals("16.66%", rows.get("App a")[1]);
		double total = 0;
		for (String[] row : rows.values())
		{
			// Each figure is parsed with its % sign stripped.
			total += Double.parseDouble(row[1].replace("%", ""));
		}
		assertEquals(100.0, total, 0.001);
	}

	@Test
	public void dataAndStorageListsOrderFiguresPast2GB() throws Exception
	{
		// 3000 MB is 3,145,728,000 bytes, more than an int can hold; big must still sort first by
		// both data and size.
		install("big", 3000 * MB, 1, 0);
		install("small", MB, 1, 0);
		Traffic.bytes.put(uid("big"), new long[] {3000 * MB, 0});
		Traffic.bytes.put(uid("small"), new long[] {MB, 0});
		launch(5);
		for (int tile : new int[] {R.id.data_usage, R.id.storage_usage})
		{
			assertEquals(Arrays.asList("App big", "App small", "Uninstaller"), new ArrayList<String>(rows(openList(tile)).keySet()));
			back();
		}
	}

	@Test
	public void advisorFollowsTheStoredFiltersAndSaysWhenNoAppQualifies() throws Exception
	{
		// Both would qualify under 2 MB and a week, neither under 5 MB and two weeks.
		install("small", 3 * MB, 40, 0);
		// recent: 10 MB, unused for 10 days.
		install("recent", 10 * MB, 10, 0);
		launch(5);
		// The filters change after launch but before the advisor opens, so the advisor must read
		// them when opened.
		new PackageTracker(app).setSizeFilter(SizeFilter.e5mb);
		new PackageTracker(app).setUnusedFrequency(UnusedFrequency.e2weeks);
		AppListFragment advisor = openAdvisor();
		// Neither qualifies (small is under 5 MB; recent is under two weeks), so the no-apps text
		// shows and the list is GONE.
		assertEquals(View.VISIBLE, advisor.rootView.findViewById(R.id.noAppsFound).getVisibility());
		assertEquals(View.GONE, advisor.rootView.findViewById(R.id.list).getVisibility());
	}
}
