package com.ixvozo.uninstaller.ui.main.category;

import android.content.DialogInterface;

class ActionDialogListener implements DialogInterface.OnClickListener {
	final AppListFragment fragment;
	
	ActionDialogListener(AppListFragment ref) {
		fragment = ref;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		// Perform action depending on the item clicked
		switch (item) {
			// Indexes follow the item order in showAppDialog; case 2 only exists
			// when launcherActivity is set.
			case 0: // Application Uninstall window
				fragment.uninstallRequested = true;
				fragment.uninstallApp(fragment.selectedApp);
				break;
	
			case 1: // Application info page in OS settings
				// The settings page can also uninstall, so it is flagged like case 0 and the freed
				// size gets counted on resume.
				fragment.uninstallRequested = true;
				fragment.openAppSettings(fragment.selectedApp);
				break;
	
			case 2: // Application's Activity
				fragment.launchApp(fragment.selectedApp);
				break;
		}
	}
}
