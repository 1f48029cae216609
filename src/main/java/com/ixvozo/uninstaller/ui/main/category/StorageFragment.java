/*
 * App list for the STORAGE tab; AdvisorFragment extends it.
 */
package com.ixvozo.uninstaller.ui.main.category;

import com.ixvozo.uninstaller.usage.UsageTab;

public class StorageFragment extends AppListFragment {
	
	public StorageFragment() {
		category = UsageTab.STORAGE;
	}
}
