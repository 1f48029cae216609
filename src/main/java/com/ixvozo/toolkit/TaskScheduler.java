package com.ixvozo.toolkit;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.ixvozo.toolkit.UID.UidTracker;
import com.ixvozo.toolkit.config.VendorLoader;
import com.ixvozo.toolkit.logging.Logger;

/**
 * The toolkit service. It holds its components keyed by their mode and is itself the component of
 * mode 1000. Commands arrive as startService intents of action TKS_ACTION: "__SAC" picks the
 * receiver, "__SAC2" the command of the service itself.
 */
public abstract class TaskScheduler extends Service implements ScreenController
{
	private static final String				ACTION		= "com.ixvozo.toolkit.TKS_ACTION";

	protected SparseArray<ScreenController>	components	= new SparseArray<>();
	protected VendorLoader					vendorLoader;
	protected UidTracker					uidTracker;
	protected boolean						initialized;
	protected Looper						looper;
	protected Handler						serviceHandler;

	@Override
	public void onCreate()
	{
		super.onCreate();
		initComponents();
	}

	@Override
	public void onDestroy()
	{
		// Ends the command thread that initComponents started.
		if (looper != null)
		{
			looper.quit();
		}
		super.onDestroy();
	}

	protected abstract void initComponents();

	/**
	 * A component added under a mode already held replaces the earlier one.
	 */
	public void addComponent(ScreenController component)
	{
		components.put(component.getMode(), component);
	}

	public ScreenController getComponent(int mode)
	{
		return components.get(mode);
	}

	/**
	 * Hands a command to the component whose mode is cmd.
	 */
	public void dispatchCommand(Bundle data, int cmd)
	{
		ScreenController component = components.get(cmd);
		if (component != null)
		{
			component.onCommand(data);
		}
		else
		{
			Logger.logUnhandled();
		}
	}

	/**
	 * An alarm: "alarm_code" 1000 is the service's own, any other goes to the component of that
	 * mode, which tells its task by "__SAD".
	 */
	protected void processRequest(Bundle request)
	{
		int code = request != null ? request.getInt("alarm_code", -1) : -1;
		if (code == 1000)
		{
			onAlarm(request);
			return;
		}
		ScreenController component = components.get(code);
		if (component != null)
		{
			component.onAlarm(request);
		}
		else
		{
			Logger.logUnhandled();
		}
	}

	protected void onClientBind(Context context)
	{
		Logger.info("Client bound to " + context.getClass().getSimpleName());
	}

	protected abstract boolean isRunning();

	@Override
	public int getMode()
	{
		return 1000;
	}

	/**
	 * Starts the service with the data plus "__SAC"=cmd and "__SAC2"=cmd2. A refused start is
	 * logged, not thrown.
	 */
	public static void sendMessage(Context context, int cmd, int cmd2, Bundle data)
	{
		Intent intent = new Intent(ACTION);
		intent.setPackage(context.getPackageName());
		if (data != null)
		{
			intent.putExtras(data);
		}
		intent.putExtra("__SAC", cmd);
		intent.putExtra("__SAC2", cmd2);
		try
		{
			context.startService(intent);
		}
		catch (RuntimeException e)
		{
			Logger.logError("Could not start the toolkit service: " + e);
		}
	}

	/**
	 * Command 1001 loads the configuration, whose recurring tasks set their alarms again.
	 */
	public static void start(Context context)
	{
		sendMessage(context, 1000, 1001, null);
	}
}
