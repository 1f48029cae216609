/*
 * Drives the navigation library through MainActivity's drill-down pages, using clicks, the options
 * menu, back, up, recreation and notification intents. State is read through bar (title, icon
 * resource name and an " up" marker) and through the fragment held in appDrillDownLayout.
 * returningUser must run first in each MainActivity test, because it creates the host that the
 * other helpers use and marks the terms as agreed. TwoPaneActivity and the TextPage pages exercise
 * the bread crumb mode, with a starter pane beside the drill-down pane.
 */
package com.ixvozo.ui.resources.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.ixvozo.ui.landing.BaseLandingActivity;
import com.ixvozo.ui.resources.fragments.BaseFragment;
import com.ixvozo.uninstaller.Host;
import com.ixvozo.uninstaller.R;
import com.ixvozo.uninstaller.settings.PackageTracker;
import com.ixvozo.uninstaller.ui.main.MainActivity;
import com.ixvozo.uninstaller.ui.main.category.AdvisorFragment;
import com.ixvozo.uninstaller.ui.main.category.BatteryFragment;
import com.ixvozo.uninstaller.ui.main.category.MainScreenFragment;
import com.ixvozo.uninstaller.ui.main.category.SettingsFragment;
import com.ixvozo.uninstaller.ui.secondary.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The navigation library, in MainActivity's drill-down mode and in a two-pane example.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest
{
	private Host host;

	private Intent returningUser() throws Exception
	{
		// Assigns the field that shown and the tests use through host.until and host.settle.
		host = new Host();
		PackageTracker tracker = new PackageTracker(host.app);
		tracker.setTcAgreed(true);
		tracker.setAgreementTime(System.currentTimeMillis() - 5 * AlarmManager.INTERVAL_DAY);
		return new Intent(host.app, MainActivity.class);
	}

	/** The action bar as shown: title, icon and the up arrow. */
	private static String bar(MainActivity main)
	{
		ActionBar ab = main.getSupportActionBar();
		ImageView home = (ImageView) main.getWindow().getDecorView().findViewById(android.R.id.home);
		// The main screen has an empty title, which gives the " uninstaller_actionbar_logo" form
		// with a leading space.
		return ab.getTitle() + " " + main.getResources().getResourceEntryName(shadowOf(home.getDrawable()).getCreatedFromResId())
				+ ((ab.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0 ? " up" : "");
	}

	private MainActivity shown(ActivityController<MainActivity> controller, Class<?> page) throws Exception
	{
		// The result of until is ignored, so a timeout shows up in the caller's assertions;
		// controller.get() is read afresh because recreate replaces the activity.
		host.until(() -> page.isInstance(controller.get().getSupportFragmentManager().findFragmentById(R.id.appDrillDownLayout)), 5000);
		return controller.get();
	}

	@Test
	public void drillDownShowsEachPageAndGoesBack() throws Exception
	{
		returningUser();
		Intent launch = host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName());
		// follow waits for the splash screen to hand over to the next activity.
		MainActivity main = (MainActivity) host.follow(host.start(SplashActivity.class, launch), 5000);
		// Waits until the main screen's content exists before reading the action bar.
		host.until(() -> main.findViewById(R.id.summery_line) != null, 3000);
		assertEquals(" uninstaller_actionbar_logo", bar(main));
		main.findViewById(R.id.battery_usage).performClick();
		// The pause lets the fragment transaction run before the bar is read.
		host.settle(100);
		assertEquals("Battery Usage battery_usage_actionbar_icon up", bar(main));
		shadowOf(main).clickMenuItem(R.id.menu_settings);
		host.settle(100);
		assertEquals("Settings settings_actionbar_icon up", bar(main));
		// Back pops Settings and returns to Battery Usage.
		main.onBackPressed();
		host.settle(100);
		assertEquals("Battery Usage battery_usage_actionbar_icon up", bar(main));
		// Up from Battery Usage returns to the start page.
		shadowOf(main).clickMenuItem(android.R.id.home);
		host.settle(100);
		assertEquals(" uninstaller_actionbar_logo", bar(main));
		main.onBackPressed();
		// Back on the start page finishes the activity.
		assertTrue(main.isFinishing());
	}

	@Test
	public void backStackIsRebuiltAfterRecreation() throws Exception
	{
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, returningUser()).setup();
		shown(controller, MainScreenFragment.class).findViewById(R.id.battery_usage).performClick();
		shadowOf(shown(controller, BatteryFragment.class)).clickMenuItem(R.id.menu_settings);
		shown(controller, SettingsFragment.class);
		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		// The saved state lists the page class names from the bottom of the stack to the top.
		assertEquals(Arrays.asList(MainScreenFragment.class.getName(), BatteryFragment.class.getName(), SettingsFragment.class.getName()),
				state.getStringArrayList("fragments_names_stack"));

		controller.recreate();
		assertEquals("Settings settings_actionbar_icon up", bar(shown(controller, SettingsFragment.class)));
		// Recreation rebuilds all three back stack entries from that list.
		assertEquals(3, controller.get().getSupportFragmentManager().getBackStackEntryCount());
		controller.get().onBackPressed();
		assertEquals("Battery Usage battery_usage_actionbar_icon up", bar(shown(controller, BatteryFragment.class)));
	}

	private Intent fromNotification(Intent intent)
	{
		// from_notification plus CHAIN_NAVIGATION_KEY make MainActivity open the listed pages in
		// order.
		intent.putExtra("from_notification", 1);
		intent.putExtra("CHAIN_NAVIGATION_KEY", new ArrayList<String>(Arrays.asList(MainScreenFragment.class.getName(), AdvisorFragment.class.getName())));
		return intent;
	}

	@Test
	public void notificationChainOpensItsPagesOverTheStartPage() throws Exception
	{
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, fromNotification(returningUser())).setup();
		assertEquals("Advisor advisor_actionbar_icon up", bar(shown(controller, AdvisorFragment.class)));
		// Tapped again while the app is open (singleTop: onNewIntent)
		controller.newIntent(fromNotification(new Intent(host.app, MainActivity.class)));
		host.settle(200);
		assertEquals("Advisor advisor_actionbar_icon up", bar(shown(controller, AdvisorFragment.class)));
		// Two entries after the second delivery: the chain replaces the pages opened by the first
		// one instead of stacking on them.
		assertEquals(2, controller.get().getSupportFragmentManager().getBackStackEntryCount());
		controller.get().onBackPressed();
		// Back from Advisor lands on the main screen.
		assertEquals(" uninstaller_actionbar_logo", bar(shown(controller, MainScreenFragment.class)));
	}

	/** The library's second mode: a starter pane beside a drill-down pane with bread crumbs. */
	public static class TwoPaneActivity extends BaseLandingActivity
	{
		/**
		 * This activity binds no service and has no start page; the root page fills the starter
		 * pane and the second page fills the drill-down pane.
		 */
		@Override protected boolean useBreadCrumbs() { return true; }
		@Override protected boolean shouldBindService() { return false; }
		@Override protected int getDefaultTitle() { return R.string.app_name; }
		@Override public int getDefaultIcon() { return R.drawable.uninstaller_actionbar_logo; }
		@Override protected Page getStartPage() { return null; }
		@Override protected Page getRootPage() { return new Root(); }
		@Override protected Page getSecondPage() { return new Home(); }
	}

	/** A page that shows its title. */
	public abstract static class TextPage extends BaseFragment
	{
		@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state)
		{
			TextView text = new TextView(getActivity());
			// Showing the title as text lets Host.screen tell the pages apart.
			text.setText(getTitleRes());
			return text;
		}
		@Override public String getFragmentTag() { return getClass().getSimpleName(); }
		@Override public int getIconRes() { return R.drawable.uninstaller_actionbar_logo; }
	}
	public static class Root extends TextPage { @Override public int getTitleRes() { return R.string.unused; } }
	public static class Home extends TextPage { @Override public int getTitleRes() { return R.string.battery_usage; } }
	public static class One extends TextPage { @Override public int getTitleRes() { return R.string.data_usage; } }
	public static class Two extends TextPage { @Override public int getTitleRes() { return R.string.storage_usage; } }

	private static String panes(TwoPaneActivity activity)
	{
		// Idling the main looper applies pending fragment transactions before the panes are read.
		shadowOf(Looper.getMainLooper()).idle();
		return Host.screen(activity.findViewById(R.id.appStarterLayout)) + " | " + Host.screen(activity.findViewById(R.id.appDrillDownLayout));
	}

	@Test
	public void twoPaneShowsTheRootBesideCrumbedPages() throws Exception
	{
		TwoPaneActivity activity = Robolectric.buildActivity(TwoPaneActivity.class).setup().get();
		ViewGroup crumbs = (ViewGroup) activity.findViewById(R.id.breadcrumbs);
		// Root (Unused Apps) on the left, Home (Battery Usage) on the right.
		assertEquals("Unused Apps\n | Battery Usage\n", panes(activity));
		BaseFragment home = (BaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.appDrillDownLayout);
		home.showPage(new One(), 0);
		home.showPage(new Two(), 0);
		assertEquals("Unused Apps\n | Storage Usage\n", panes(activity));
		// The separators are children of the crumb bar too, which is why index 2 is the Data Usage
		// crumb.
		assertTrue(Host.screen(crumbs), Host.screen(crumbs).endsWith("\n > \nData Usage\n > \nStorage Usage\n"));

		crumbs.getChildAt(2).performClick();
		assertEquals("Unused Apps\n | Data Usage\n", panes(activity));
		// Clicking a crumb pops the pages above it, leaving two entries.
		assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
		shadowOf(activity).clickMenuItem(android.R.id.home);
		shadowOf(Looper.getMainLooper()).idle();
		// Up hides the bread crumbs.
		assertEquals(View.GONE, crumbs.getVisibility());
	}
}
