/*
 * Handles a choice in the advisor frequency dialog: it maps the chosen row to a ScanFrequency,
 * saves it through the handler's prefs, reschedules the advisor alarm, logs the change, closes the
 * dialog and refreshes the settings list so the row summary shows the new value.
 */
package com.ixvozo.uninstaller.ui.secondary;

import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.ixvozo.toolkit.analytics.Analytics;
import com.ixvozo.uninstaller.R;
import com.ixvozo.uninstaller.settings.ScanFrequency;
import com.ixvozo.uninstaller.usage.UsageAlarmScheduler;

import java.util.Date;

class AdvisorFrequencyClickListener implements DialogInterface.OnClickListener {
	final SettingsDialogHandler parent;
	final Context context;

	AdvisorFrequencyClickListener(SettingsDialogHandler parent, Context context) {
		this.parent = parent;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The row index is read as a ScanFrequency value, the same mapping the handler uses to
		// preselect the current row.
		ScanFrequency freq = ScanFrequency.fromValue(which);
		parent.prefs.setAdvisorFrequency(freq);
		UsageAlarmScheduler.scheduleAdvisorAlarm(context);
		Analytics.trackEvent(context, "category_settings", "action_advisory_frequency_changed", freq.toString(), 0);
		dialog.dismiss();
		parent.adapter.notifyDataSetChanged();
		// Show a toast with the date of the next advice
		if (!ScanFrequency.eNever.equals(freq)) {
			// The date shown is now plus one interval, e.g. a seven-day interval chosen on a
			// Monday shows the next Monday.
			Date nextScan = new Date(System.currentTimeMillis() + freq.getIntervalMillis());
			java.text.DateFormat dateFormat = DateFormat.getMediumDateFormat(context);
			String toastText = dateFormat.format(nextScan);

			toastText = context.getString(R.string.advisor_frequency_change_toast) + " " + toastText;
			Toast.makeText(context.getApplicationContext(), toastText, Toast.LENGTH_LONG).show();
		}

	}
}
