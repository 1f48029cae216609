package com.ixvozo.uninstaller.usage;

import java.text.DateFormat;
import java.util.Date;

import com.ixvozo.storage.model.AppInfo;

/**
 * A container for app usage details.
 */
public class AppUsageEntry extends AppInfo implements Comparable<Object>
{
	/**
	 * Static, so it is shared by every entry: set it before sorting, and it changes how all later
	 * sorts order entries.
	 */
	protected static UsageTab sortTab = UsageTab.USAGE;

	/**
	 * The app's Linux user id, which TrafficStats counts its bytes under.
	 */
	public int uid;
	
	/**
	 * Compare AppUsageEntries using sortTab.
	 */
	@Override
	public int compareTo(Object other)
	{
		// Throws ClassCastException if other is not an AppUsageEntry.
		return compareByTab((AppUsageEntry)other);
	}
	
	public static void setSortTab(UsageTab tab)
	{
		sortTab = tab;
	}

	public int compareByTab(AppUsageEntry other)
	{
		switch (sortTab)
		{
		case USAGE:
			// Ascending by lastUsed, so the oldest date comes first; every other tab sorts
			// descending.
			return ( new Date(lastUsed).compareTo( new Date(other.lastUsed) ) );
		case BATTERY:
			// Want higher weight first, not last, hence reverse the order
			return Double.compare(other.weight, weight);
		case DATA:
			long diff = other.dataUsage - dataUsage;
			// The sign only: a long cut to int turns differences of 2 GB and more around.
			return Long.signum(diff);
		case STORAGE:
			return Long.signum(other.totalSize - totalSize);
		default:
			return (0);
		}
	}
	
	
	@Override
	public String toString()
	{
		String dateText = DateFormat.getDateInstance().format(new Date(lastUsed));
		return (appName
				+ " [Power: " + weight +
				"; Last Used: " + dateText +
				"; Data: " + dataUsage +
				"; Storage: " + totalSize +
				"]\n");
	}
}
