package com.ixvozo.uninstaller.usage.collectors.storage;

import android.content.Context;

import com.ixvozo.storage.analysis.StorageAnalyzer;
import com.ixvozo.uninstaller.usage.UsageLoader;
import com.ixvozo.uninstaller.usage.UsageTab;

import java.util.Map;

/**
 * class responsible for collecting storage statistics 
 */
public class StorageCollector implements UsageLoader {
	
	/**
	 * One analyzer per collector, reused by every loadUsage call; AdvisorCollector inherits it.
	 */
	private StorageAnalyzer analyzer;
	
	/**
	 * default CTOR, instantiating a StorageAnalyzer object implementing the collector behavior.
	 */
	public StorageCollector() {
		analyzer = new StorageAnalyzer();
	}
	
	/**
	 * see {@link UsageLoader#loadUsage}
	 */	
	@Override
	public void loadUsage(Context context, Map appsMap, boolean fullLoad) {
		
		// The whole map goes to the analyzer; fullLoad is not used.
		analyzer.analyzeApps(context, appsMap);
	}

	/** {@inheritDoc} */
	@Override
	public UsageTab getTab() {
		return UsageTab.STORAGE;
	}
	

}
