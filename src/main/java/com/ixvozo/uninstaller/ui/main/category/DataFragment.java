/*
 * App list whose category is the DATA usage tab.
 */
package com.ixvozo.uninstaller.ui.main.category;

import com.ixvozo.uninstaller.usage.UsageTab;

public class DataFragment extends AppListFragment {

	public DataFragment() {
		category = UsageTab.DATA;
	}
}
