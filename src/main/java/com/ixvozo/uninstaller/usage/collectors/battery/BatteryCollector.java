/*
 * Fills the battery tab by having the shared UsageDatabase sum each app's past-week power readings
 * into the weight of its map entry.
 */
package com.ixvozo.uninstaller.usage.collectors.battery;

import android.content.Context;

import com.ixvozo.uninstaller.usage.UsageLoader;
import com.ixvozo.uninstaller.usage.UsageTab;

import java.util.Map;

/**
 * class responsible for collecting battery statistics 
 */
public class BatteryCollector implements UsageLoader {
	/**
	 * see {@link UsageLoader#loadUsage}
	 */	
	@Override
	public void loadUsage(Context context, Map appsMap, boolean fullLoad) {
		// Apps with no rows this week keep their old weight; fullLoad is ignored.
		UsageDatabase.getInstance(context.getApplicationContext()).loadPowers(appsMap);
	}
	
	@Override
	public UsageTab getTab() {
		return UsageTab.BATTERY;
	}
	
}
