/*
 * Opens the unused-apps view after claiming the shared tilesEnabled flag under tileLock. During
 * the learning period it shows the countdown dialog instead, and the flag stays cleared until that
 * dialog closes. Unlike the other tiles, only the navigation step is wrapped in a catch.
 */
package com.ixvozo.uninstaller.ui.main.category;

import android.view.View;

import com.ixvozo.toolkit.analytics.Analytics;
import com.ixvozo.uninstaller.ui.main.MainActivity;
import com.ixvozo.uninstaller.ui.main.MainSection;

class UnusedTileClickListener implements View.OnClickListener {
	final MainScreenFragment fragment;

	UnusedTileClickListener(MainScreenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Analytics.trackEvent(fragment.getActivity(), "category_app_landing", "action_unused_tile_click", null, 0);

		// Check if onclick is enabled
		synchronized (fragment.tileLock) {
			if (!fragment.tilesEnabled) {
				return;
			}
			fragment.tilesEnabled = false;
		}

		// The learning check is made at click time, not taken from the tile's background, so it
		// holds even if the timer did not update the tile.
		if (fragment.isInLearningPeriod()) {
			fragment.showLearningDialog();
		} else {
			try {
				Analytics.trackScreen(fragment.getActivity(), "UnusedSortedFragment");
				fragment.showPage(new UsageFragment(), 1);
				((MainActivity) fragment.getActivity()).showScreen(MainSection.eUnused);
			} catch (Exception ex) {
				// do nothing
			}
		}
	}
}
