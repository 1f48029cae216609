/*
 * Relays the bind result: on connect it sets the activity's bound flag and calls onServiceBound to
 * build navigation, and on disconnect it only logs.
 */
package com.ixvozo.ui.landing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixvozo.toolkit.logging.Logger;

class LandingServiceConnection implements ServiceConnection{
	final BaseLandingActivity activity;
	
	LandingServiceConnection(BaseLandingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onServiceConnected(ComponentName cn, IBinder service) {
		activity.bound = true;
		activity.onServiceBound(cn, service);
	}
	@Override
	public void onServiceDisconnected(ComponentName cn) {
		Logger.log("Disconnected");
	}
	
}
