package com.ixvozo.uninstaller.usage.collectors.appusage;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvozo.uninstaller.settings.PackageTracker;
import com.ixvozo.uninstaller.usage.AppUsageEntry;
import com.ixvozo.uninstaller.usage.UsageLoader;
import com.ixvozo.uninstaller.usage.UsageService;
import com.ixvozo.uninstaller.usage.UsageTab;

import java.util.Iterator;
import java.util.Map;

/**
 * class responsible for collecting application usage statistics 
 */
public class UsageCollector implements UsageLoader {

	/**
	 * see {@link UsageLoader#loadUsage}<p>
	 */
	@Override
	public void loadUsage(Context context, Map appsMap, boolean fullLoad) {
		long end = System.currentTimeMillis();
		
		PackageTracker pt = new PackageTracker(context);
		pt.refresh(true);
		
		UsageService.recordUsageSnapshot(context);
		
		final SharedPreferences lastUsedPref = context.getSharedPreferences("app_usage_time", Context.MODE_PRIVATE);
		final SharedPreferences unknownUsedPref = context.getSharedPreferences("app_unknown_time", Context.MODE_PRIVATE);
		 
		// Nothing is filled in if either preferences file is unavailable.
		if (lastUsedPref == null || unknownUsedPref == null)
		{
			return;
		}
		
		for (Iterator iterator = appsMap.values().iterator(); iterator.hasNext();) {
			
			AppUsageEntry appUsage = (AppUsageEntry)iterator.next();
		
			// -1 means never recorded; a stored -1 would be treated the same way.
			appUsage.lastUsed = lastUsedPref.getLong(appUsage.packageName, -1L);
			long lastUnknownTime = unknownUsedPref.getLong(appUsage.packageName, -1L);
			
			// An app with unknown usage gets a time 7 days in the future, and its first sighting
			// goes into app_unknown_time. Once 7 days have passed since then, that first sighting
			// becomes its last used time, is saved to app_usage_time and leaves the unknown list.
			// Example: first seen on day 0, on day 7 lastUsedTime becomes day 0.
			if (appUsage.lastUsed == -1L)
			{
				//found app with app usage unknown
				
				//set default value - 7 days ahead
				appUsage.lastUsed = end + 7L * 24L * 60L * 60L * 1000L;
				
				//save for first time when it was added to unknown app list
				if (lastUnknownTime == -1L)
				{
					//save first unknown usage time
					unknownUsedPref.edit().putLong(appUsage.packageName, end).commit();
				}
				else	//check expiration
				{
					//unknown for 7 days or more
					if ((end - lastUnknownTime) >= 7L * 24L * 60L * 60L * 1000L)
					{
						//update last used time to be equal to first unknown time
						appUsage.lastUsed = lastUnknownTime;
						
						//update usage prefs
						lastUsedPref.edit().putLong(appUsage.packageName, lastUnknownTime).commit();
						//remove from unknown
						unknownUsedPref.edit().remove(appUsage.packageName).commit();
					}
				}
			}
		}
	}
	
	@Override
	public UsageTab getTab() {
		return UsageTab.USAGE;
	}
	
}
