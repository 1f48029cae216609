/*
 * Opens the storage view when its tile is clicked, but only if this click is the first to claim
 * the shared tilesEnabled flag under tileLock; the flag stays cleared until onResume or a
 * learning-dialog dismissal sets it again. Any exception, including a failed cast of the activity,
 * is swallowed.
 */
package com.ixvozo.uninstaller.ui.main.category;

import android.view.View;

import com.ixvozo.toolkit.analytics.Analytics;
import com.ixvozo.uninstaller.ui.main.MainActivity;
import com.ixvozo.uninstaller.ui.main.MainSection;

class StorageTileClickListener implements View.OnClickListener {
	final MainScreenFragment fragment;

	StorageTileClickListener(MainScreenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			// Tracked before the gate, so ignored clicks are still counted.
			Analytics.trackEvent(fragment.getActivity(), "category_app_landing", "action_storage_tile_click", null, 0);

			// Check if onclick is enabled
			synchronized (fragment.tileLock) {
				if (!fragment.tilesEnabled) {
					return;
				}
				fragment.tilesEnabled = false;
			}

			Analytics.trackScreen(fragment.getActivity(), "StorageSortedFragment");
			fragment.showPage(new StorageFragment(), 1);
			((MainActivity) fragment.getActivity()).showScreen(MainSection.eStorage);
		} catch (Exception ex) {
			// do nothing
		}

	}
}
