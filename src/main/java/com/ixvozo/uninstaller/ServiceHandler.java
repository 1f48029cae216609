/*
 * Runs start commands on the service's worker looper, reading a command code from the message's
 * Bundle under "__SAC" and routing it to the service. Only a weak reference to the service is
 * held, so once the service has been collected, messages are dropped.
 */
package com.ixvozo.uninstaller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixvozo.toolkit.logging.Logger;

import java.lang.ref.WeakReference;

public class ServiceHandler extends Handler
{
	WeakReference<UninstallerService> serviceRef;

	public ServiceHandler(UninstallerService service, Looper looper)
	{
		super(looper);
		serviceRef = new WeakReference<>(service);
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Stays -1 when msg is null or reading the Bundle throws, which lands in the bad-message
		// case below.
		int cmd = -1;

		UninstallerService service = serviceRef.get();
		if (service != null)
		{
			Bundle extras = null;
			if (msg != null)
			{
				try
				{
					extras = (Bundle) msg.obj;
					// A message without a Bundle is dropped without logging.
					if (extras == null)
					{
						return;
					}
					cmd = extras.getInt("__SAC", -1);
				}
				catch (Exception e)
				{
					Logger.logException(e);
				}
			}

			switch (cmd)
			{
				// -2 is accepted and ignored.
				case -2:
				{
					break;
				}
				case 1000:
				{
					service.onCommand(extras);
					break;
				}
				case 19000:
				case 7000:
				{
					service.dispatchCommand(extras, cmd);
					break;
				}
				// The alarm goes first to the component registered under 77000, then is dispatched
				// like the other commands.
				case 77000:
				{
					service.getComponent(cmd).onAlarm(extras);
					service.dispatchCommand(extras, cmd);
					break;
				}
				// Any other code is dispatched only while the service reports itself running,
				// otherwise it is dropped.
				default:
				{
					if (service.isRunning())
					{
						service.dispatchCommand(extras, cmd);
					}
					break;
				}
				case -1:
				{
					String msgStr = "null";
					if (msg != null)
					{
						msgStr = msg.toString();
					}
					Logger.logError("bad message: " + msgStr);
				}
			}
		}
	}
}
