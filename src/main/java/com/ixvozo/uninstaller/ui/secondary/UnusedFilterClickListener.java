/*
 * Saves the unused-time filter chosen in the settings dialog, reading the row index as an
 * UnusedFrequency value, reports it to Analytics, dismisses the dialog and notifies the list
 * adapter so the history row summary rebinds from the new setting.
 */
package com.ixvozo.uninstaller.ui.secondary;

import android.content.Context;
import android.content.DialogInterface;

import com.ixvozo.toolkit.analytics.Analytics;
import com.ixvozo.uninstaller.settings.UnusedFrequency;

class UnusedFilterClickListener implements DialogInterface.OnClickListener {
	final SettingsDialogHandler parent;
	final Context context;

	UnusedFilterClickListener(SettingsDialogHandler parent, Context context) {
		this.parent = parent;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.prefs.setUnusedFrequency(UnusedFrequency.fromValue(which));
		String eValue = UnusedFrequency.fromValue(which).toString(); 
		Analytics.trackEvent(context, "category_settings", "action_unused_to_include_changed", eValue, 0);
		dialog.dismiss();
		parent.adapter.notifyDataSetChanged();
	}
}
