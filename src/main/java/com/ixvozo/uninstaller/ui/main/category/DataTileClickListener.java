/*
 * Opens the data-usage view on a tile click. Like the other tiles, it first claims the shared
 * tilesEnabled flag under tileLock so that only one click navigates; once the flag is cleared,
 * later clicks do nothing until onResume or a learning-dialog dismissal resets it. Exceptions,
 * including a failed cast of the activity, are swallowed.
 */
package com.ixvozo.uninstaller.ui.main.category;

import android.view.View;

import com.ixvozo.toolkit.analytics.Analytics;
import com.ixvozo.uninstaller.ui.main.MainActivity;
import com.ixvozo.uninstaller.ui.main.MainSection;

class DataTileClickListener implements View.OnClickListener {
	final MainScreenFragment fragment;

	DataTileClickListener(MainScreenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			Analytics.trackEvent(fragment.getActivity(), "category_app_landing", "action_data_usage_tile_click", null, 0);

			synchronized (fragment.tileLock) {
				if (!fragment.tilesEnabled) {
					return;
				}
				fragment.tilesEnabled = false;
			}

			Analytics.trackScreen(fragment.getActivity(), "DataSortedFragment");
			fragment.showPage(new DataFragment(), 1);
			((MainActivity) fragment.getActivity()).showScreen(MainSection.eData);
		} catch (Exception ex) {
			// do nothing
		}
	}
}
