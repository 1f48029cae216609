/*
 * App list for the USAGE tab; its header shows no total.
 */
package com.ixvozo.uninstaller.ui.main.category;

import com.ixvozo.uninstaller.usage.UsageTab;

public class UsageFragment extends AppListFragment {

	public UsageFragment() {
		category = UsageTab.USAGE;
	}
}
