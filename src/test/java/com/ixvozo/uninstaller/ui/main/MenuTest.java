/*
 * Checks the main screen's options menu for a user who agreed to the terms five days ago: the
 * items and their order, the share intent's type and texts, the help link, the About screen's
 * version, links and Up button, and that Settings swaps the page. The menu is filled with
 * onCreatePanelMenu into a RoboMenu, and each item is fired directly through onMenuItemSelected.
 * Each intent the activity starts is then taken off the shadow's queue and checked.
 */
package com.ixvozo.uninstaller.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.Window;
import android.widget.TextView;

import com.ixvozo.uninstaller.Host;
import com.ixvozo.uninstaller.R;
import com.ixvozo.uninstaller.settings.PackageTracker;
import com.ixvozo.uninstaller.ui.main.category.SettingsFragment;
import com.ixvozo.uninstaller.ui.secondary.AboutActivity;
import com.ixvozo.uninstaller.ui.secondary.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/**
 * The main screen's options menu, for a returning user.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
	private static String link(Activity activity, int id)
	{
		// Returns the URL of the first URLSpan within the first 100 characters; the text must be
		// Spanned and hold at least one link, or the cast or the [0] fails.
		return ((Spanned) ((TextView) activity.findViewById(id)).getText()).getSpans(0, 100, URLSpan.class)[0].getURL();
	}

	@Test
	public void menuOpensShareHelpAboutAndSettings() throws Exception
	{
		Host host = new Host();
		PackageTracker tracker = new PackageTracker(host.app);
		// A stored agreement dated five days back is what makes this a returning user.
		tracker.setTcAgreed(true);
		tracker.setAgreementTime(System.currentTimeMillis() - 5 * AlarmManager.INTERVAL_DAY);
		Intent launch = host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName());
		// follow starts whatever the splash started next; the cast fails unless that is
		// MainActivity.
		MainActivity main = (MainActivity) host.follow(host.start(SplashActivity.class, launch), 5000);
		// The summary line existing shows the main screen's layout is in place before the menu is
		// built from it.
		host.until(() -> main.findViewById(R.id.summery_line) != null, 3000);
		// The options menu as the window builds it from the page shown
		RoboMenu menu = new RoboMenu(main);
		main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < menu.size(); i++)
		{
			titles.append(menu.getItem(i).getTitle()).append(' ');
		}
		// The trailing space comes from the loop appending a space after every title, and the
		// order is the menu's item order.
		assertEquals("Settings Share Help About ", titles.toString());

		main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.menu_share));
		// getNextStartedActivity removes the intent from the queue, so each later check reads only
		// what its own item started.
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(main.getString(R.string.share_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(main.getString(R.string.share_body), share.getStringExtra(Intent.EXTRA_TEXT));

		main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.menu_help));
		Intent help = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, help.getAction());
		assertEquals("http://www.appvendor.example/help", help.getDataString());

		main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.menu_about));
		// About is reached through follow because selecting the item only records the intent.
		Activity about = host.follow(main, 3000);
		assertTrue(about instanceof AboutActivity);
		assertEquals("Version 1.0.1", ((TextView) about.findViewById(R.id.version_number)).getText().toString());
		assertEquals("http://www.appvendor.example/terms", link(about, R.id.link_terms_of_service));
		assertEquals("http://www.appvendor.example/privacy", link(about, R.id.link_privacy_policy));
		// The Up button finishes About and starts nothing else.
		shadowOf(about).clickMenuItem(android.R.id.home);
		assertTrue(about.isFinishing());

		main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.menu_settings));
		// settle lets the fragment transaction run before the drill-down container is read.
		host.settle(100);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.appDrillDownLayout) instanceof SettingsFragment);
	}
}
