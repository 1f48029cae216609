package com.ixvozo.toolkit.service;

import com.ixvozo.toolkit.TaskScheduler;

import java.lang.ref.WeakReference;

/**
 * Remembers the service that has loaded its configuration. Weak, so a destroyed service is not
 * kept alive.
 */
public class ServiceRegistry
{
	private static volatile WeakReference<TaskScheduler>	service;

	public static void register(TaskScheduler scheduler)
	{
		service = new WeakReference<>(scheduler);
	}
}
