package com.ixvozo.uninstaller.usage;

import android.content.Context;
import android.content.DialogInterface;

import com.ixvozo.uninstaller.settings.PackageTracker;
import com.ixvozo.uninstaller.settings.ScanFrequency;

/**
 * Yes on the advisor prompt turns weekly advice on and schedules its alarm; no leaves it off.
 */
class AdvisorPromptListener implements DialogInterface.OnClickListener
{
	final Context context;

	AdvisorPromptListener(Context context)
	{
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			new PackageTracker(context).setAdvisorFrequency(ScanFrequency.eWeekly);
			UsageAlarmScheduler.scheduleAdvisorAlarm(context);
		}
		dialog.dismiss();
	}
}
