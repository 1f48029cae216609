/*
 * Runs a callback once when connectivity comes back. register adds this receiver for connectivity
 * broadcasts, and the first broadcast that finds the network up unregisters it and runs the
 * callback. isNetworkAvailable is also called directly by other code.
 */
package com.ixvozo.toolkit.RecurringTasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.ixvozo.toolkit.logging.Logger;

public class ConnectivityReceiver extends BroadcastReceiver {
	Runnable callback;
	boolean registered;

	public ConnectivityReceiver(Runnable task) {
		callback = task;
	}

	public void register(Context context) {
		// The registered flag keeps the receiver from being registered twice. It is cleared before
		// the callback runs, so a later broadcast does nothing.
		if (!registered) {
			registered = true;
			context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (isNetworkAvailable(context) && registered) {
			registered = false;

			try {
				context.unregisterReceiver(this);

			} catch (Exception e) {
				Logger.logException(e);
			}

			callback.run();
		}
	}

	public static boolean isNetworkAvailable(Context ctx) {

		boolean isNetworkUp = false;
		try {
			// Products (and an unknown product) on which the network is not checked
			final String AVG_EMULATOR_PRODUCTS[] = { "9774D56D682E549C", "google_sdk" };
			boolean isEmulator = false;
			for (String curProductName : AVG_EMULATOR_PRODUCTS) {

				// A null product, or one matching either listed name, skips the check and counts
				// as connected.
				if (Build.PRODUCT == null || Build.PRODUCT.equalsIgnoreCase(curProductName)) {
					isEmulator = true;
					break;
				}
			}
			if (!isEmulator) {
				ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNet = connMgr.getActiveNetworkInfo();
				if (activeNet != null && activeNet.isAvailable() && activeNet.isConnected()) {
					isNetworkUp = true;
				}
			} else {
				// We assume that network services are OK...
				isNetworkUp = true;
			}
		} catch (Exception e) {
			// Any exception while checking is logged and reports the network as down.
			isNetworkUp = false;
			Logger.logException(e);
		}
		return isNetworkUp;

	}

}
