package com.ixvozo.toolkit.RecurringTasks;

import android.content.Context;

/**
 * Run by the connectivity receiver once the network is back: fires the waiting task's alarm now.
 */
class NetworkRestoredRunnable implements Runnable
{
	final RecurringTask	task;
	final Context		context;

	NetworkRestoredRunnable(RecurringTask task, Context context)
	{
		this.task = task;
		this.context = context;
	}

	@Override
	public void run()
	{
		RecurringTaskAlarmReceiver.sendNow(context, task.taskName, task.alarmCode);
	}
}
