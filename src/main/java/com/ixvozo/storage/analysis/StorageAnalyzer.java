/*
 * Fills in each AppInfo's total size by calling the package manager's size query through
 * reflection, once per app. It then blocks the calling thread until every observer has reported
 * back. Observers call onStatsReceived, which counts completions under a shared lock and wakes the
 * waiter when the count reaches the app total.
 */
package com.ixvozo.storage.analysis;

import android.content.Context;
import android.content.pm.IPackageStatsObserver;

import com.ixvozo.storage.model.AppInfo;
import com.ixvozo.toolkit.logging.Logger;

import java.lang.reflect.Method;
import java.util.Map;

public class StorageAnalyzer {

	private int finishedCount = 0;
	private int totalCount = 0;
	private final Object lock = new Object(); 

	public void analyzeApps(Context context, Map<?, AppInfo> apps) {
		Logger.info("Starting application gathering. Total application to proceed " + apps.size());

		long starttime = System.currentTimeMillis();
		// The reflected method is looked up once and cached. If it is absent, the whole analysis
		// returns without touching any app.
		if (packageSizeMethod == null) {
			try {
				packageSizeMethod = context.getPackageManager().getClass()
						.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
				Logger.info("Method getPackageSizeInfo instance created");
			} catch (NoSuchMethodException e) {
				Logger.error("Method getPackageSizeInfo not found in package manager. Aborting analyzing apps storage usage");
				return;
			}
		}

		Logger.info("Storage: Starting looping on application list");
		for (AppInfo appInfo : apps.values()) {
			StatsObserver observer = new StatsObserver(this, appInfo);
			try {
				totalCount = apps.size();

				packageSizeMethod.invoke(context.getPackageManager(), appInfo.packageName, observer);
			} catch (Exception e) {
				Logger.error("Access or Invocation  error occurred while running getPackageSizeInfo method. " + e.getMessage());
				// A failed invocation still counts as finished; otherwise the wait below would
				// never end.
				onStatsReceived();
			}
		}

		try {
			synchronized (lock) {

				// Waits in a loop so that each wakeup rechecks the count. An empty map skips
				// waiting entirely.
				while (finishedCount < apps.size()) {
					lock.wait();
				}
			}
		} catch (InterruptedException e) {
			Logger.error("Something interrupted waiting");
		}

		// Reset so the next analysis counts from zero.
		finishedCount = 0;

		long time = System.currentTimeMillis() - starttime;
		Logger.info("Storage analysis took " + time + " ms");
		Logger.info("Storage analysis completed");
	}


	final void onStatsReceived() {
		synchronized (lock) {
			finishedCount++;
			if (finishedCount == totalCount) {
				lock.notify();
			}
		}
	}

	private Method packageSizeMethod;

}
