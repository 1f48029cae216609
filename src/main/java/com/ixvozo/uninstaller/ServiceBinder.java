/*
 * Binder that holds a reference to the uninstaller service that created it.
 */
package com.ixvozo.uninstaller;

import android.os.Binder;

public class ServiceBinder extends Binder
{
	final UninstallerService service;

	public ServiceBinder(UninstallerService service)
	{
		this.service = service;
	}
}
