/*
 * Application entry that sets up logging, applies logging preferences, then starts the uninstaller
 * service and general setup when the process is created. Exceptions during setup are logged rather
 * than thrown, so a failure there does not crash process start. A static flag records
 * initialization and is set and cleared through the mark methods.
 */
package com.ixvozo.uninstaller;

import android.app.Application;
import android.content.Intent;

import com.ixvozo.toolkit.general.GeneralSetup;
import com.ixvozo.toolkit.logging.Logger;
import com.ixvozo.uninstaller.settings.PackageTracker;

public final class UninstallerApplication extends Application
{
	private static boolean	initialized;

	@Override
	public void onCreate()
	{
		super.onCreate();

		// Logger is initialized outside the try so that setup failures can be logged.
		Logger.init(this);

		try
		{
			initToolkit();

			Intent serviceIntent = new Intent(this, UninstallerService.class);
			startService(serviceIntent);
			GeneralSetup.start(this);
		}
		catch (Exception e)
		{
			Logger.logException(e);
		}

	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
	}

	@Override
	public void onTerminate()
	{
		super.onTerminate();
	}

	public void initToolkit()
	{
		PackageTracker settings = new PackageTracker(this);
		try
		{
			Logger.setLogToFile(settings.isLogToFile());
		}
		catch (Exception e)
		{
			Logger.setLogToFile(false);
			Logger.logException(e);
		}
		try
		{
			// OR-assignment: the preference can turn exception logging on but cannot turn it off
			// here.
			Logger.logExceptions |= settings.isLogExceptions();
		}
		catch (Exception e1)
		{
			// If reading the preference fails, exception logging is forced off.
			Logger.logExceptions = false;
			Logger.logException(e1);
		}
	}

	public static boolean isInitialized()
	{
		return initialized;
	}

	public static void markInitialized()
	{
		initialized = true;
	}

	public static void markUninitialized()
	{
		initialized = false;
	}
}
