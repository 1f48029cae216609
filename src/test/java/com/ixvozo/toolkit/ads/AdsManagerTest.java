/*
 * Checks which ad view the banner AdsManager on MainActivity holds for each section and
 * orientation. prepare starts the app, waits for its properties to be written and seeds the conf
 * entry of the admsp preferences with the adsnet.json stub, so it must run before startMain.
 * Analytics events are checked through logged, and the banner through shows, which polls until a
 * single visible child of the wanted type is present. DeviceConfig.deviceType is static and shared
 * by all tests, so handheld restores it after each one.
 */
package com.ixvozo.toolkit.ads;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.ads.AdView;
import com.ixvozo.ui.general.DeviceConfig;
import com.ixvozo.ui.general.DeviceType;
import com.ixvozo.uninstaller.Host;
import com.ixvozo.uninstaller.R;
import com.ixvozo.uninstaller.ui.main.MainActivity;
import com.ixvozo.uninstaller.ui.main.MainSection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest
{
	private Host host;
	private SharedPreferences properties;

	@After
	public void handheld()
	{
		// One test switches to eTablet; without this reset the next test would start on a tablet.
		DeviceConfig.deviceType = DeviceType.eHandheld;
	}

	/** The app started, its conf properties kept, and the stand-in server's config cached as a fetch leaves it. */
	private void prepare() throws Exception
	{
		host = new Host();
		properties = host.app.getSharedPreferences("tk_properties", Context.MODE_PRIVATE);
		// Waits up to 5 s for ads_enabled, so an edit made later (as in adsTurnedOffLoadNothing)
		// lands after the app's own write to that key.
		assertTrue(host.until(() -> properties.contains("ads_enabled"), 5000));
		String conf = new String(Files.readAllBytes(Paths.get("stubs/adserver/adsnet.json")), "UTF-8");
		// commit writes synchronously, so the cached config is in place before MainActivity is
		// started.
		host.app.getSharedPreferences("admsp", Context.MODE_PRIVATE).edit().putString("conf", conf).commit();
	}

	private MainActivity startMain() throws Exception
	{
		return host.start(MainActivity.class, new Intent(host.app, MainActivity.class));
	}

	private static boolean logged(String text)
	{
		// Only log lines tagged Uninstaller are searched, and a substring match is enough.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Uninstaller"))
		{
			if (item.msg.contains(text)) return true;
		}
		return false;
	}

	private boolean shows(AdsManager banner, Class<? extends View> type) throws Exception
	{
		// Requiring exactly one child makes a view left over from the previous section fail the
		// check.
		return host.until(() -> banner.getChildCount() == 1 && type.isInstance(banner.getChildAt(0))
				&& banner.getChildAt(0).getVisibility() == View.VISIBLE, 5000);
	}

	@Test
	public void eachSectionLoadsTheProviderOfItsDistribution() throws Exception
	{
		prepare();
		MainActivity main = startMain();
		AdsManager banner = (AdsManager) main.findViewById(R.id.banner);
		// Main screen: the house ad only
		assertTrue(shows(banner, AvgAdView.class));
		AvgAdView house = (AvgAdView) banner.getChildAt(0);
		assertTrue(logged("category=AdsManager_avg action=impression label=house-main"));
		house.performClick();
		assertTrue(logged("category=AdsManager_avg action=click label=house-main"));

		// Unused: the ad SDK only; the house ad is destroyed first, and a selection overtaken
		// by a newer section starts nothing
		main.showScreen(MainSection.eMainScreen);
		main.showScreen(MainSection.eUnused);
		assertTrue(shows(banner, AdView.class));
		// The house view's text is empty once it has been destroyed.
		assertEquals("", house.getText().toString());
		assertTrue(logged("category=AdsManager_admob action=impression label=standin-unused-banner"));
		banner.getChildAt(0).performClick();
		assertTrue(logged("category=AdsManager_admob action=click label=standin-unused-banner"));
		// Gives any late load from the overtaken selection 300 ms to appear; the child count must
		// still be one.
		host.settle(300);
		assertEquals(1, banner.getChildCount());
	}

	@Test
	public void landscapeDefersTheLoadUntilPortraitUnlessAlwaysVisible() throws Exception
	{
		prepare();
		// The qualifier is set before the activity starts, so it is created in landscape and
		// nothing may load.
		RuntimeEnvironment.setQualifiers("land");
		MainActivity main = startMain();
		AdsManager banner = (AdsManager) main.findViewById(R.id.banner);
		host.settle(500);
		assertEquals(0, banner.getChildCount());

		RuntimeEnvironment.setQualifiers("port");
		// The new configuration is handed to the activity directly, after the qualifiers have
		// changed the resources.
		main.onConfigurationChanged(main.getResources().getConfiguration());
		assertTrue(shows(banner, AvgAdView.class));

		RuntimeEnvironment.setQualifiers("land");
		main.onConfigurationChanged(main.getResources().getConfiguration());
		// On a handheld, returning to landscape hides the banner with GONE.
		assertEquals(View.GONE, banner.getVisibility());
		DeviceConfig.deviceType = DeviceType.eTablet; // tablets keep the banner visible
		main.showScreen(MainSection.eUnused);
		assertTrue(shows(banner, AdView.class));
	}

	@Test
	public void adsTurnedOffLoadNothing() throws Exception
	{
		prepare();
		// Overwrites the value the app wrote during prepare, before MainActivity reads it.
		properties.edit().putString("ads_enabled", "false").commit();
		MainActivity main = startMain();
		host.settle(500);
		assertEquals(0, ((AdsManager) main.findViewById(R.id.banner)).getChildCount());
	}
}
