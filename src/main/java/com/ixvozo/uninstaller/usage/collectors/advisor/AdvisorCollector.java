package com.ixvozo.uninstaller.usage.collectors.advisor;

import com.ixvozo.uninstaller.usage.UsageTab;
import com.ixvozo.uninstaller.usage.collectors.storage.StorageCollector;

/**
 * class responsible for collecting storage statistics for the advisor tab
 */
public class AdvisorCollector extends StorageCollector {

	/** {@inheritDoc} */
	@Override
	public UsageTab getTab() {
		// Same storage data as StorageCollector; only the tab it is reported under differs.
		return UsageTab.ADVISOR;
	}
	

}
