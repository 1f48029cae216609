package com.ixvozo.uninstaller.usage;

import java.util.List;

/**
 * Callback for notifying when usage data is available.
 */
public interface UsageCallback {
	/**
	 * Will be called on main thread.
	 * 
	 * @param usage - a new list of updated usage data.
	 */
	void onUsageLoaded(List<AppUsageEntry> usage);
}
