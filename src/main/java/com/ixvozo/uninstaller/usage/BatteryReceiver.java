package com.ixvozo.uninstaller.usage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;

class BatteryReceiver extends BroadcastReceiver {

	final UsageService service;

	BatteryReceiver(UsageService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent batteryIntent) {
		Bundle extras = batteryIntent.getExtras();
		int chargeMode = -1;
		try {
			// Null extras give -1 and a missing status gives 0; both count as discharging.
			chargeMode = (extras != null) ? extras.getInt(BatteryManager.EXTRA_STATUS, 0) : -1;
		} catch (Exception e) {
			// Unreadable status is treated as not charging
		}
		// Any status other than charging, including full, resumes the poller.
		if (chargeMode == BatteryManager.BATTERY_STATUS_CHARGING) {
			service.tracker.pause();
		} else {
			service.tracker.resume();
		}
	}
}
