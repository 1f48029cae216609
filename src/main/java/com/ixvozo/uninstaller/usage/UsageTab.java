/*
 * Lists the usage tabs, each tied to a title string resource and an action bar icon resource;
 * AppUsageEntry sorts by the selected tab, and ADVISOR falls to its default case, leaving order
 * unchanged.
 */
package com.ixvozo.uninstaller.usage;

import com.ixvozo.uninstaller.R;

public enum UsageTab {
	USAGE(R.string.unused, R.drawable.unused_actionbar_icon),
	DATA(R.string.data_usage, R.drawable.data_usage_actionbar_icon),
	BATTERY(R.string.action_bar_battery_usage, R.drawable.battery_usage_actionbar_icon),
	STORAGE(R.string.storage_usage, R.drawable.storage_usage_actionbar_icon),
	ADVISOR(R.string.advisor_usage, R.drawable.advisor_actionbar_icon);

	/**
	 * Resource ids from R, set once per constant.
	 */
	private final int titleRes;
	private final int iconRes;

	private UsageTab(int titleRes, int iconRes) {
		this.titleRes = titleRes;
		this.iconRes = iconRes;
	}

	public int getTitleRes() {
		return titleRes;
	}

	public int getIconRes() {
		return iconRes;
	}
}
