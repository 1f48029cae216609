package com.ixvozo.uninstaller.usage.collectors.appusage;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixvozo.toolkit.logging.Logger;

import java.util.List;

/**
 * Polls the foreground application every 500 ms and records in the preferences
 * the time at which each package came to the foreground.
 * Stops when the foreground package can't be determined.
 */
public class ChargeStateTracker implements Runnable  {
	
	private Context context;
	private volatile boolean paused;
	
	private String lastPackage;
	public ChargeStateTracker(Context c) {
		context = c; 
		paused =false;
		lastPackage = "";
	}

	@Override
	public void run()  {

		// Same preferences file UsageCollector reads: each package name maps to the time it last
		// came to the foreground.
		SharedPreferences pref = context.getSharedPreferences("app_usage_time", Context.MODE_PRIVATE);

		while (true) {
			// Pause is checked once per loop, so it takes effect at the next poll. After resume or
			// an interrupt, the loop carries on.
			if (paused){
				synchronized (this) {
					try {
						// Checked again under the lock, so a resume just before the wait is not missed.
						while (paused) {
							this.wait();
						}
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}

			}
			String foreground = getForegroundPackage(context);
			// No foreground package, including any failure to query it, ends the loop for good;
			// resume cannot restart it.
			if (foreground == null) {
				break;
			}
			// Written only on change. lastPackage starts empty, so the first package seen is
			// always stored.
			if (!foreground.equals(lastPackage)) {
				lastPackage = foreground;
				pref.edit().putLong(foreground, System.currentTimeMillis()).commit();
			}
			
			try {
				Thread.sleep(500); //polling interval=500 ms
			} catch (Exception ex) {
			}
		}
	}
	
	private String getForegroundPackage(Context context) {
		String packageName = null;
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> currentTasks = am.getRunningTasks(1);
			if (currentTasks != null && currentTasks.size() > 0) {
				packageName = currentTasks.get(0).topActivity.getPackageName();
			}
		} catch (Exception ex) {
			Logger.logException(ex);
		}
		
		return packageName;
	}

	
	public void pause() {
		paused = true;
	}
	
	public void resume() {
		paused= false;
		synchronized(this) {
			this.notifyAll();
		}
	}

}
