/*
 * Sets the tiles' click gate again once the learning dialog closes by any path, since the
 * unused-tile click cleared it before opening the dialog.
 */
package com.ixvozo.uninstaller.ui.main.category;

import android.content.DialogInterface;

class LearningDialogDismissListener implements DialogInterface.OnDismissListener {
	final MainScreenFragment fragment;

	LearningDialogDismissListener(MainScreenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		synchronized (fragment.tileLock) {
			fragment.tilesEnabled = true;
		}
	}
}
