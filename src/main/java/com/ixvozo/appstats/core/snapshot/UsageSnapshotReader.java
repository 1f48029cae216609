package com.ixvozo.appstats.core.snapshot;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads how long each package has been in the foreground, from the usage events the device
 * keeps. The totals only grow while an app is used.
 */
public class UsageSnapshotReader
{
	/**
	 * @param filter packages to include; null includes every package that has events
	 * @return package name to its foreground time in milliseconds
	 */
	public static Map<String, Double> readSnapshot(Context context, Collection<String> filter)
	{
		Map<String, Double> snapshot = new HashMap<String, Double>();
		Map<String, Long> openSince = new HashMap<String, Long>();
		long now = System.currentTimeMillis();
		UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
		UsageEvents events = manager.queryEvents(0, now);
		UsageEvents.Event event = new UsageEvents.Event();
		while (events != null && events.getNextEvent(event))
		{
			String packageName = event.getPackageName();
			if (filter != null && !filter.contains(packageName))
			{
				continue;
			}
			if (!snapshot.containsKey(packageName))
			{
				snapshot.put(packageName, 0d);
			}
			if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND)
			{
				openSince.put(packageName, event.getTimeStamp());
			}
			else if (event.getEventType() == UsageEvents.Event.MOVE_TO_BACKGROUND && openSince.containsKey(packageName))
			{
				long start = openSince.remove(packageName);
				snapshot.put(packageName, snapshot.get(packageName) + (event.getTimeStamp() - start));
			}
		}
		// An app still in the foreground counts up to now.
		for (Map.Entry<String, Long> open : openSince.entrySet())
		{
			snapshot.put(open.getKey(), snapshot.get(open.getKey()) + (now - open.getValue()));
		}
		return snapshot;
	}
}
