package com.ixvozo.toolkit.general;

import android.content.Context;

import com.ixvozo.toolkit.TaskScheduler;

/**
 * Called at app start: has the service load its configuration.
 */
public class GeneralSetup
{
	public static void start(Context context)
	{
		TaskScheduler.start(context);
	}
}
