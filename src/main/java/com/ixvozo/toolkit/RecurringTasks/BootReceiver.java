package com.ixvozo.toolkit.RecurringTasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvozo.toolkit.TaskScheduler;
import com.ixvozo.uninstaller.usage.UsageAlarmScheduler;

public class BootReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent) {
        // Alarms do not survive a reboot, so the scheduler is restarted here and the advisor's
        // alarm is set again.
        TaskScheduler.start(context);
        UsageAlarmScheduler.scheduleAdvisorAlarm(context);
    }
}
