package com.ixvozo.uninstaller.ui.main.category;

import android.os.Bundle;

import com.ixvozo.uninstaller.usage.AppUsageEntry;
import com.ixvozo.uninstaller.usage.UsageTab;

import java.util.List;

public class BatteryFragment extends AppListFragment {
	
	private boolean needsPercentages;
	
	public BatteryFragment() {
		category = UsageTab.BATTERY;
		needsPercentages = false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		needsPercentages = true;
	}
	
	@Override
	public void onUsageLoaded(List apps) {
		// Ratios are computed once per onCreate; later loads pass entries on with their existing
		// ratio.
		if (needsPercentages) {
			// calculating total value
			double sum = 0.0;
			
			for (Object rawEntry : apps) {
				AppUsageEntry entry = (AppUsageEntry) rawEntry;
				
				sum += entry.weight;
			}
			
			// calculating ratios
			if (sum > 0) {
				double ratioSum = 0.0;
				double top = 0.0;
				AppUsageEntry topEntry = null;
				
				for (Object rawEntry : apps) {
					AppUsageEntry entry = (AppUsageEntry) rawEntry;
					
					// Truncated to two decimals: a weight of 1 in a sum of 3 gives 33.33.
					entry.ratio = (int)(entry.weight / sum * 100.0 * 100.0) / 100.0;
					ratioSum += entry.ratio;
					
					if (topEntry == null || entry.ratio > top) {
						topEntry = entry;
						top = entry.ratio;
					}
				}
				
				// aggregating minor errors
				sum = 0.0;
				
				// Adds 0.01 steps until the total reaches 100; three entries of 33.33 total 99.99,
				// so one step is added. Compared in hundredths, as the doubles carry tiny errors.
				while (Math.round((ratioSum + sum) * 100.0) < 10000) {
					sum += 0.01;
				}
				
				if (topEntry != null) {
					// The remainder goes to the largest entry so the shown percentages add up to
					// 100.
					topEntry.ratio = Math.round((top + sum) * 100.0) / 100.0;
				}
			}
			
			needsPercentages = false;
		}
		
		super.onUsageLoaded(apps);
	}
}
