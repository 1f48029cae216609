/*
 * Opens the battery view when its tile is clicked, but only if this click is the first to claim
 * the fragment's tilesEnabled flag under tileLock; later clicks return until the flag is set again
 * by onResume or by the learning dialog closing. Any exception on the way is swallowed.
 */
package com.ixvozo.uninstaller.ui.main.category;

import android.view.View;

import com.ixvozo.toolkit.analytics.Analytics;
import com.ixvozo.uninstaller.ui.main.MainActivity;
import com.ixvozo.uninstaller.ui.main.MainSection;

class BatteryTileClickListener implements View.OnClickListener {
	final MainScreenFragment fragment;

	BatteryTileClickListener(MainScreenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			// Tracked before the gate, so clicks that are then ignored are still counted.
			Analytics.trackEvent(fragment.getActivity(), "category_app_landing", "action_battery_usage_tile_click", null, 0);

			// Check if onclick is enabled
			synchronized (fragment.tileLock) {
				if (!fragment.tilesEnabled) {
					return;
				}
				fragment.tilesEnabled = false;
			}

			Analytics.trackScreen(fragment.getActivity(), "BatterySortedFragment");
			fragment.showPage(new BatteryFragment(), 1);
			((MainActivity) fragment.getActivity()).showScreen(MainSection.eBattery);
		} catch (Exception ex) {
			// do nothing
		}

	}
}
