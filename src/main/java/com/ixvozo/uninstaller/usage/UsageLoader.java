package com.ixvozo.uninstaller.usage;

import android.content.Context;

import java.util.Map;

/**
 * Loads usage data for a single tab.
 */
public interface UsageLoader {
	
	UsageTab getTab();
	
	/**
	 * Called from LoadUsageTask's background thread; every loader writes into the same shared map.
	 */
	void loadUsage(Context context, Map<String, AppUsageEntry> usage, boolean forceRefresh);
}
