/*
 * Tests the daily fetch of the ads config against a local AdConfigServer on the port named by
 * ads_server_url in R.raw.conf. The server serves a temporary copy of adsnet.json that setConfig
 * rewrites between fetches. A fetch is triggered by firing the ADM alarm, by calling fetchConfig
 * on component 20000, or through ConfigFetchRetryTask. Results are read from the admsp preferences
 * (conf, cver, lreq, time) and from the server's last path, token, body and request count. start
 * must run first in each test, and stopServer frees the port afterwards.
 */
package com.ixvozo.toolkit.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdConfigServer;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixvozo.toolkit.TaskScheduler;
import com.ixvozo.uninstaller.Host;
import com.ixvozo.uninstaller.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class ConfigFetcherTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private AdConfigServer server;
	private Host host;
	private File config;
	private SharedPreferences admsp;

	@After
	public void stopServer()
	{
		// server stays null if start failed before the constructor succeeded.
		if (server != null) server.stop();
	}

	/** The app started, the stand-in server on the port that R.raw.conf's ads_server_url names, serving a copy of adsnet.json. */
	private void start() throws Exception
	{
		host = new Host();
		admsp = host.app.getSharedPreferences("admsp", Context.MODE_PRIVATE);
		// The stub is copied into the temporary folder, so setConfig never changes the file in
		// stubs.
		config = folder.newFile("adsnet.json");
		Files.copy(Paths.get("stubs/adserver/adsnet.json"), config.toPath(), StandardCopyOption.REPLACE_EXISTING);
		Properties conf = new Properties();
		conf.load(host.app.getResources().openRawResource(R.raw.conf));
		// URL.getPort returns -1 when the URL names no explicit port, so the config must carry
		// one.
		int port = new URL(conf.getProperty("ads_server_url")).getPort();
		// the port may still be held for a moment by a server another run has just stopped
		for (int i = 0; server == null; i++)
		{
			try
			{
				server = new AdConfigServer(port, config);
			}
			catch (java.net.BindException e)
			{
				if (i == 200) throw e;
				Thread.sleep(100);
			}
		}
		server.start();
	}

	private void setConfig(String json) throws Exception
	{
		Files.write(config.toPath(), json.getBytes("UTF-8"));
	}

	private ConfigFetcher fetcher() throws Exception
	{
		// Component 20000 is the ConfigFetcher, as AppStartTest checks.
		return (ConfigFetcher) host.service.getComponent(20000);
	}

	private ScheduledAlarm alarm(String task)
	{
		for (ScheduledAlarm alarm : shadowOf(host.app.getSystemService(AlarmManager.class)).getScheduledAlarms())
		{
			// Matches on the action of the intent saved in the alarm's PendingIntent and returns
			// the first match.
			if (task.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) return alarm;
		}
		return null;
	}

	/** When the daily fetch runs next, or 0 while none is set. */
	private long nextFetch()
	{
		ScheduledAlarm alarm = alarm("ADM");
		return alarm == null ? 0 : alarm.triggerAtTime;
	}

	private long lastSuccess()
	{
		// Stays 0 until a retry run has recorded a success.
		return host.app.getSharedPreferences("HB", Context.MODE_PRIVATE).getLong("ADM_re_last_succ", 0);
	}

	@Test
	public void agreementSchedulesDailyFetchThatCachesServerConfig() throws Exception
	{
		start();
		// Message 1002 is the agreement, which schedules the ADM alarm.
		TaskScheduler.sendMessage(host.app, 1000, 1002, null);
		assertTrue(host.until(() -> alarm("ADM") != null, 5000));
		// The fetch repeats once a day.
		assertEquals(AlarmManager.INTERVAL_DAY, alarm("ADM").interval);

		// Firing the PendingIntent starts the fetch as the system would.
		alarm("ADM").operation.send();
		// the fetch thread sets the next day's alarm last
		assertTrue(host.until(() -> nextFetch() > System.currentTimeMillis() + AlarmManager.INTERVAL_DAY / 2, 10000));

		String uid = host.app.getSharedPreferences("tk_uid", Context.MODE_PRIVATE).getString("uid", null);
		// The request path ends in the uid stored in the tk_uid preferences.
		assertEquals("/rest/adsnet/" + uid, server.getLastPath());
		assertNotNull(server.getLastToken());
		JSONObject request = new JSONObject(server.getLastBody());
		assertEquals("com.ixvozo.uninstaller", request.getString("pid"));
		assertEquals("1.0", request.getString("mjver"));
		assertTrue(request.has("fs") && request.has("lictype") && request.has("licdate") && request.has("model"));
		// After a 200, the cache holds cver, the body verbatim as conf, the request JSON as lreq,
		// and a nonzero time.
		assertEquals(1, admsp.getLong("cver", 0));
		assertEquals(1, new JSONObject(admsp.getString("conf", "")).getLong("cver"));
		assertTrue(admsp.getString("lreq", "").contains("\"pid\""));
		assertTrue(admsp.getLong("time", 0) > 0);
		assertTrue(alarm("ADM").triggerAtTime > System.currentTimeMillis() + AlarmManager.INTERVAL_DAY / 2);
	}

	@Test
	public void notModifiedKeepsCacheAndNewVersionReplacesIt() throws Exception
	{
		start();
		ConfigFetcher fetcher = fetcher();
		// fetchConfig runs on the calling thread and returns whether the fetch succeeded; the
		// first request carries mod.
		assertTrue(fetcher.fetchConfig());
		assertTrue(new JSONObject(server.getLastBody()).getBoolean("mod"));
		String first = admsp.getString("conf", null);
		long time = admsp.getLong("time", 0);

		// same cver, other content: the server answers 304, a success that keeps the cache
		setConfig("{\"cver\": 1, \"pages\": []}");
		assertTrue(fetcher.fetchConfig());
		JSONObject request = new JSONObject(server.getLastBody());
		assertEquals(1, request.getLong("cver"));
		assertFalse(request.has("mod")); // nothing changed since the request kept as lreq
		assertEquals(first, admsp.getString("conf", null));
		// An unchanged time shows that the 304 wrote nothing.
		assertEquals(time, admsp.getLong("time", 0));

		setConfig("{\"cver\": 2, \"pages\": []}");
		assertTrue(fetcher.fetchConfig());
		// The new body is stored byte for byte, and cver follows it.
		assertEquals("{\"cver\": 2, \"pages\": []}", admsp.getString("conf", null));
		assertEquals(2, admsp.getLong("cver", 0));
	}

	@Test
	public void failedFetchIsRetriedAndCachesNothing() throws Exception
	{
		start();
		ConfigFetcher fetcher = fetcher();
		// a 200 without cver is a failure too
		setConfig("{\"pages\": []}");
		assertFalse(fetcher.fetchConfig());
		// A failed fetch writes no conf at all.
		assertFalse(admsp.contains("conf"));

		setConfig("not json"); // the server answers 500
		// One request (the failed one above) has been counted already, so a count of 2 means the
		// retry task's first try has reached the server; the good config is restored 400 ms later,
		// before the next try.
		Thread mend = new Thread(() -> {
			try
			{
				// the first try fails; the config is good again before the retry a second later
				for (int i = 0; i < 200 && server.getRequestCount() < 2; i++) Thread.sleep(10);
				Thread.sleep(400); // the server has answered the first try by then
				Files.copy(Paths.get("stubs/adserver/adsnet.json"), config.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		});
		// As a daemon, the helper thread cannot keep the JVM alive if the test fails before it
		// ends.
		mend.setDaemon(true);
		mend.start();
		// run blocks the test thread until the retries finish, so the counts read next are final.
		new ConfigFetchRetryTask(fetcher).run();
		// Three requests: the earlier failure, the retry task's failed first try and its
		// successful second try.
		assertEquals(3, server.getRequestCount());
		assertEquals(1, admsp.getLong("cver", 0));
		assertTrue(lastSuccess() != 0); // rescheduled
	}

	@Test
	public void fetchWaitsForTheNetwork() throws Exception
	{
		start();
		ConnectivityManager cm = host.app.getSystemService(ConnectivityManager.class);
		// Kept so the network can be restored after the offline part.
		NetworkInfo network = cm.getActiveNetworkInfo();
		assertTrue(host.until(() -> alarm("ADM") != null, 5000));
		// A null active network means the device is offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		alarm("ADM").operation.send();
		host.settle(500);
		// Half a second after the alarm, still no request has reached the server.
		assertEquals(0, server.getRequestCount());

		shadowOf(cm).setActiveNetworkInfo(network);
		// The connectivity broadcast resumes the fetch that waited for the network.
		host.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertTrue(host.until(() -> admsp.contains("conf"), 10000));
		// Exactly one request: the deferred fetch, with nothing sent while offline.
		assertEquals(1, server.getRequestCount());
	}
}
