/*
 * Long-running service built on TaskScheduler that owns toolkit components kept in a SparseArray
 * and feeds them vendor items, agreement state and alarms. initComponents builds the vendor
 * loader, uid tracker, vendor tracker, UI and general components, plus a worker thread. Start
 * intents are queued to ServiceHandler on that thread, which calls back into onCommand,
 * dispatchCommand or onAlarm. Command 1001 loads the configuration, adds the remaining components
 * and shares one item list among all of them. The inherited initialized flag gates request
 * processing and, through isRunning, dispatch of unrecognised commands.
 */
package com.ixvozo.uninstaller;

import android.app.AlarmManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseArray;

import com.ixvozo.toolkit.Marketing.MarketingComponent;
import com.ixvozo.toolkit.RecurringTasks.RecurringTask;
import com.ixvozo.toolkit.ResourceCallables;
import com.ixvozo.toolkit.TaskScheduler;
import com.ixvozo.toolkit.UID.UidTracker;
import com.ixvozo.toolkit.ads.ConfigFetcher;
import com.ixvozo.toolkit.analytics.Analytics;
import com.ixvozo.toolkit.items.ToolkitItem;
import com.ixvozo.toolkit.config.VendorLoader;
import com.ixvozo.toolkit.general.GeneralComponent;
import com.ixvozo.toolkit.logging.Logger;
import com.ixvozo.toolkit.properties.PropertiesComponent;
import com.ixvozo.toolkit.service.ServiceRegistry;
import com.ixvozo.toolkit.tracking.VendorTracker;
import com.ixvozo.ui.general.component.UiComponent;
import com.ixvozo.uninstaller.usage.UsageService;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

public class UninstallerService extends TaskScheduler
{
	public VendorTracker	vendorTracker;

	@Override
	public IBinder onBind(Intent intent)
	{
		// Notifies the scheduler of the bind before handing out the binder that wraps this
		// service.
		onClientBind(this);
		return binder;
	}

	@Override
	protected void initComponents()
	{
		components = new SparseArray<>();

		// Vendor data is read from two raw resources, a body and a footer.
		vendorLoader = new VendorLoader(this,
				ResourceCallables.getRawCallable(getApplicationContext(), R.raw.vendor),
				ResourceCallables.getRawCallable(this, R.raw.vendor_footer));
		addComponent(vendorLoader);

		uidTracker = new UidTracker(this);
		// The uid is loaded before the vendor, and both before the vendor tracker, which takes
		// VendorLoader's static item and the uid tracker.
		uidTracker.loadUid();
		addComponent(uidTracker);
		vendorLoader.loadVendor();
		// Follows whether vendor data is ready; applyAgreement later forces it true.
		initialized = vendorLoader.isReady();
		vendorTracker = new VendorTracker(this, VendorLoader.getItem(), uidTracker);
		addComponent(vendorTracker);
		
		addComponent(new MarketingComponent(this, VendorLoader.getItem()));

		addComponent(new UiComponent());
		addComponent(new GeneralComponent());

		// Commands from onStartCommand run on this dedicated thread's looper, off the main thread.
		HandlerThread handlerThread = new HandlerThread("UnInService");
		handlerThread.start();
		looper = handlerThread.getLooper();
		serviceHandler = new ServiceHandler(this, looper);
	}

	protected void loadConfiguration()
	{
		Callable<InputStream> source = ResourceCallables.getRawCallable(this, R.raw.conf);
		Properties args = new Properties();
		try
		{
			args.load(source.call());
		}
		catch (Exception e)
		{
			// A missing or unreadable conf resource is fatal: the failure is rethrown as an Error.
			throw new Error(e);
		}
		addComponent(new Analytics(this, VendorLoader.getItem(), args));
		addComponent(new PropertiesComponent(getApplicationContext(), VendorLoader.getItem(), args, uidTracker));
		addComponent(new ConfigFetcher(this));
		addComponent(new UsageService(this));
		// Recurring task on a daily interval whose alarms are checked in onAlarm.
		recurringTask = new RecurringTask(getApplicationContext(), 
				"TSVCDT", 
				AlarmManager.INTERVAL_DAY,
				true, 
				false, 
				1000, 
				false);
		// Registered only after the configuration-dependent components have been added.
		ServiceRegistry.register(this);

		// Every component and the vendor tracker receive this same list instance.
		List items = new ArrayList();
		for (int i = 0; i < components.size(); ++i)
		{
			components.valueAt(i).setItems(items);
		}
		vendorTracker.submitItems(items);

		// The stored agreement is reapplied to components only when vendor data was ready.
		if (initialized)
		{
			applyAgreement(false);
		}
	}

	@Override
	public void onDestroy()
	{
		try
		{
			// Components are cleared before the superclass teardown, and a failure here is logged
			// so that super.onDestroy still runs.
			components.clear();
		}
		catch (Exception e)
		{
			Logger.logException(e);
		}
		super.onDestroy();
	}

	@Override
	public void onAlarm(Bundle alarm)
	{
		// Only a handled alarm reloads the vendor, pushes the fresh item to every component and
		// reschedules.
		if (recurringTask.handleAlarm(getApplicationContext(), alarm))
		{
			vendorLoader.loadVendor();
			ToolkitItem item = VendorLoader.getItem();
			for (int i = 0; i < components.size(); ++i)
			{
				components.valueAt(i).setItem(item);
			}
			recurringTask.reschedule(this);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// A null intent, as a sticky restart may deliver, is skipped; otherwise its extras travel
		// as msg.obj with startId in arg1.
		if (intent != null)
		{
			Message msg = serviceHandler.obtainMessage();
			msg.arg1 = startId;
			msg.obj = intent.getExtras();
			serviceHandler.sendMessage(msg);
		}
		// START_STICKY asks the system to recreate the service after it is killed.
		return Service.START_STICKY;
	}

	@Override
	public void onCommand(Bundle internalMsg)
	{
		// The subcommand is read from "__SAC2"; it stays -1 when the bundle is null or unreadable,
		// which falls to default and is logged as unhandled.
		int cmd = -1;
		boolean handled = true;

		try
		{
			if (internalMsg != null)
			{
				cmd = internalMsg.getInt("__SAC2", -1);
			}
		}
		catch (Exception e)
		{
			Logger.logException(e);
		}

		switch (cmd)
		{
			case 1001:
			{
				loadConfiguration();
				break;
			}
			case 1002:
			{
				applyAgreement(true);
				break;
			}
			case 1003:
			{
				// Requests are ignored until the service is initialized.
				if (initialized)
				{
					processRequest(internalMsg);
				}
				break;
			}
			case 1004:
			{
				sendResult(internalMsg);
				break;
			}
			default:
			{
				handled = false;
				break;
			}
		}

		if (!handled)
		{
			Logger.logUnhandled();
		}
	}

	@Override
	public void applyAgreement(boolean newAgreement)
	{
		// Sets the flag before forwarding, so isRunning becomes true even when no component is
		// registered.
		initialized = true;
		for (int i = 0; i < components.size(); ++i)
		{
			components.valueAt(i).applyAgreement(newAgreement);
		}
	}

	private void sendResult(Bundle internalMsg)
	{
		// The "result" entry must hold a Boolean: if it is absent or another type, this line
		// throws before any reply is sent.
		boolean failed = (Boolean) internalMsg.get("result");

		if (internalMsg.containsKey("__SAH"))
		{
			try
			{
				Messenger messenger = (Messenger) internalMsg.get("__SAH");
				if (messenger != null)
				{
					// Replies with the failure flag boxed as msg.obj; a send failure is logged and
					// the removal below still runs.
					Message resultMsg = Message.obtain();
					resultMsg.obj = failed;
					messenger.send(resultMsg);
				}
			}
			catch (RemoteException e)
			{
				Logger.logError("RemoteException: " + e.getLocalizedMessage());
			}
			catch (Exception e)
			{
				Logger.logException(e);
			}
		}

		// On failure, the current vendor item is removed from every component.
		if (failed)
		{
			ToolkitItem item = VendorLoader.getItem();
			for (int i = 0; i < components.size(); ++i)
			{
				components.valueAt(i).removeItem(item);
			}
		}
	}

	/**
	 * Created with the service and returned for every bind.
	 */
	private final IBinder				binder	= new ServiceBinder(this);

	private RecurringTask				recurringTask;

	/**
	 * ServiceHandler consults this before dispatching unrecognised command codes.
	 */
	@Override
	protected boolean isRunning()
	{
		return initialized;
	}

    /**
     * The service ignores item callbacks for itself.
     */
    @Override
    public void setItem(ToolkitItem item)
    {
    }

    @Override
    public void removeItem(ToolkitItem item)
    {
    }

    @Override
    public void setItems(List items)
    {
    }
}
