package com.ixvozo.toolkit.ads;

import android.graphics.Color;

/**
 * Runs on the UI thread for each load(). It retires the previous task and provider before starting
 * a new selection.
 */
class AdsRefreshTask implements Runnable
{
	private final AdsManager manager;
	
	AdsRefreshTask(AdsManager owner)
	{
		manager = owner;
	}
	
	@Override
	public void run() 
	{
		manager.setBackgroundColor(Color.TRANSPARENT);
		if(manager.task != null)
		{
			manager.task.enabled = false; //cancel the task if we've started one
		}
		
		if(manager.provider != null)
		{
			//a provider from a previous call exists: call destroy and delete all views to recycle for current call
			manager.provider.destroy();
			manager.removeAllViews();
		}
		
		// The fetch is deferred here; onConfigChanged runs it once the screen is no longer wider
		// than tall.
		if(manager.isWiderThanTall() && !manager.alwaysVisible)
		{
			manager.pendingLoad = true;
			//config is not needed now, we postpone it until the device is set back to portrait/square mode
		}
		else
		{
			manager.fetchConfig();
		}
	}
}
