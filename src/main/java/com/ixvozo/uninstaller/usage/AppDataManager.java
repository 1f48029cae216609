package com.ixvozo.uninstaller.usage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ixvozo.uninstaller.R;
import com.ixvozo.uninstaller.settings.PackageTracker;
import com.ixvozo.uninstaller.settings.ScanFrequency;
import com.ixvozo.uninstaller.usage.collectors.advisor.AdvisorCollector;
import com.ixvozo.uninstaller.usage.collectors.appusage.UsageCollector;
import com.ixvozo.uninstaller.usage.collectors.battery.BatteryCollector;
import com.ixvozo.uninstaller.usage.collectors.data.DataCollector;
import com.ixvozo.uninstaller.usage.collectors.storage.StorageCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the installed non-system apps and their usage, shared by the lists and the advisor. One
 * instance per process; loaders fill the entries on a background thread and each tab's callback
 * is told when its data is in.
 */
public class AppDataManager
{
	private static AppDataManager instance = null;

	/**
	 * Package name to entry; written by the loaders' thread while the UI reads it.
	 */
	final Map<String, AppUsageEntry> usage = new ConcurrentHashMap<String, AppUsageEntry>();
	final Map<UsageTab, UsageCallback> callbacks = new HashMap<UsageTab, UsageCallback>();
	final Map<UsageTab, Boolean> loadedTabs = new HashMap<UsageTab, Boolean>();

	private final Context context;
	private boolean loaded = false;
	private boolean ready = false;

	private AppDataManager(Context context)
	{
		this.context = context.getApplicationContext();
	}

	/**
	 * The service and the screens share the same instance; fromService does not change which one
	 * is returned.
	 */
	public static synchronized AppDataManager getInstance(Context context, boolean fromService)
	{
		if (instance == null)
		{
			instance = new AppDataManager(context);
		}
		return instance;
	}

	/**
	 * True once a load has been started; its results reach the callbacks when it ends.
	 */
	public boolean isLoaded()
	{
		return loaded;
	}

	/**
	 * Reads the installed apps and runs every loader on a background task.
	 */
	public synchronized void load(Context ctx, boolean forceRefresh)
	{
		loaded = true;
		synchronized (callbacks)
		{
			loadedTabs.clear();
		}
		readInstalledApps();
		new LoadUsageTask(this, context, forceRefresh).execute(new UsageCollector(), new BatteryCollector(),
				new DataCollector(), new StorageCollector(), new AdvisorCollector());
	}

	/**
	 * True once the installed apps have been read.
	 */
	public boolean isReady()
	{
		return ready;
	}

	public boolean isKnownPackage(String packageName)
	{
		return usage.containsKey(packageName);
	}

	public void forgetPackage(String packageName)
	{
		usage.remove(packageName);
	}

	/**
	 * A tab whose data is already loaded is answered at once, on the calling thread.
	 */
	public void registerCallback(UsageCallback callback, UsageTab tab)
	{
		synchronized (callbacks)
		{
			callbacks.put(tab, callback);
			if (Boolean.TRUE.equals(loadedTabs.get(tab)))
			{
				callback.onUsageLoaded(new ArrayList<AppUsageEntry>(usage.values()));
			}
		}
		if (!isLoaded())
		{
			load(context, false);
		}
	}

	public void unregisterCallback(UsageTab tab)
	{
		synchronized (callbacks)
		{
			callbacks.remove(tab);
		}
	}

	/**
	 * The advisor's rule: at least sizeBytes large and not used since unusedSince.
	 */
	public boolean matchesFilter(AppUsageEntry entry, long sizeBytes, long unusedSince)
	{
		return entry.totalSize >= sizeBytes && entry.lastUsed <= unusedSince;
	}

	/**
	 * The advisor's candidates under the stored size and unused filters. Last use and sizes are
	 * collected here on the calling thread, which must not be the main thread (the size query
	 * answers there).
	 */
	public List<AppUsageEntry> getAppUsageEntries(Context ctx)
	{
		readInstalledApps();
		new LoadUsageTask(this, context, true).loadAll(new UsageCollector(), new AdvisorCollector());

		PackageTracker tracker = new PackageTracker(context);
		long sizeBytes = tracker.getSizeFilter().getSizeBytes();
		long unusedSince = System.currentTimeMillis() - tracker.getUnusedFrequency().getIntervalMillis();
		List<AppUsageEntry> candidates = new ArrayList<AppUsageEntry>();
		for (AppUsageEntry entry : usage.values())
		{
			if (matchesFilter(entry, sizeBytes, unusedSince))
			{
				candidates.add(entry);
			}
		}
		return candidates;
	}

	/**
	 * Adds an entry for each installed non-system app not held yet and drops the ones no longer
	 * installed. The launcher activity's class is kept, for launching the app.
	 */
	private synchronized void readInstalledApps()
	{
		PackageManager pm = context.getPackageManager();
		Set<String> installed = new HashSet<String>();
		for (ApplicationInfo info : pm.getInstalledApplications(0))
		{
			if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
			{
				continue;
			}
			installed.add(info.packageName);
			if (!usage.containsKey(info.packageName))
			{
				AppUsageEntry entry = new AppUsageEntry();
				entry.packageName = info.packageName;
				entry.appName = String.valueOf(info.loadLabel(pm));
				entry.uid = info.uid;
				Intent launch = pm.getLaunchIntentForPackage(info.packageName);
				if (launch != null && launch.getComponent() != null)
				{
					entry.launcherActivity = launch.getComponent().getClassName();
				}
				usage.put(info.packageName, entry);
			}
		}
		usage.keySet().retainAll(installed);
		ready = true;
	}

	/**
	 * Whether the advisor prompt was shown once already.
	 */
	public boolean isDialogShown()
	{
		return getPromptPreferences().getBoolean("shown", false);
	}

	/**
	 * Whether the advisor runs, that is, its frequency is not never.
	 */
	public boolean isEnabled()
	{
		return !ScanFrequency.eNever.equals(new PackageTracker(context).getAdvisorFrequency());
	}

	/**
	 * Offers to turn the advisor on; shown once.
	 */
	public void showDialog(Activity activity, boolean cancelable)
	{
		getPromptPreferences().edit().putBoolean("shown", true).commit();
		AdvisorPromptListener listener = new AdvisorPromptListener(context);
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle(R.string.advisor_prompt_title)
				.setMessage(R.string.advisor_prompt_text)
				.setPositiveButton(R.string.advisor_prompt_yes, listener)
				.setNegativeButton(R.string.advisor_prompt_no, listener)
				.setCancelable(cancelable)
				.create();
		dialog.show();
	}

	private SharedPreferences getPromptPreferences()
	{
		return context.getSharedPreferences("advisor_prompt", Context.MODE_PRIVATE);
	}
}
