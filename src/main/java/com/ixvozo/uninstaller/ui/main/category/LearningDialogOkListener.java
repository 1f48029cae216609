/*
 * The OK button only closes the dialog; the dismiss listener does the work of enabling the tiles
 * again.
 */
package com.ixvozo.uninstaller.ui.main.category;

import android.content.DialogInterface;

class LearningDialogOkListener implements DialogInterface.OnClickListener {
	final MainScreenFragment fragment;

	LearningDialogOkListener(MainScreenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
