package com.ixvozo.uninstaller.usage.collectors.data;

import android.content.Context;
import android.net.TrafficStats;

import com.ixvozo.uninstaller.usage.AppUsageEntry;
import com.ixvozo.uninstaller.usage.UsageLoader;
import com.ixvozo.uninstaller.usage.UsageTab;

import java.util.Iterator;
import java.util.Map;

/**
 * class responsible for collecting carrier data usage statistics 
 */
public class DataCollector implements UsageLoader {
	
	/**
	 * sums the bytes received and transmitted by the uid of each app
	 * <p> {@inheritDoc}
	 */	
	@Override
	public void loadUsage(Context context, Map mapApps2AppUsageEntry, boolean fullLoad) {
		for (Iterator iterator = mapApps2AppUsageEntry.values().iterator(); iterator.hasNext();) {
			AppUsageEntry appUsage = (AppUsageEntry)iterator.next();
			
			// TrafficStats returns a negative value when counts are unsupported for the uid. It is
			// clamped to 0 so the sum is never negative. Counts are since boot, and apps sharing a
			// uid get the same total.
			long rx = TrafficStats.getUidRxBytes(appUsage.uid);
			rx = (rx < 0) ? 0 : rx;
			long tx = TrafficStats.getUidTxBytes(appUsage.uid);
			tx = (tx < 0) ? 0 : tx;
			appUsage.dataUsage = rx + tx;

		}

	}
	
	@Override
	public UsageTab getTab() {
		return UsageTab.DATA;
	}

}
