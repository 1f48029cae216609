package com.ixvozo.toolkit.ads;

import android.view.View;

import com.ixvozo.toolkit.analytics.Analytics;

/**
 * Reads active on the UI thread. destroy() sets it false, so a task queued before teardown does
 * nothing.
 */
class AdmobImpressionTask implements Runnable
{
	private final AdmobProvider owner;
	
	AdmobImpressionTask(AdmobProvider owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run() 
	{
		//show the ad and track the impression, unless the provider was destroyed meanwhile
		if(owner.active)
		{
			owner.adView.setVisibility(View.VISIBLE);
			Analytics.trackEvent(owner.activity, AdsManager.class.getSimpleName() + "_admob", "impression", owner.pageName, 0);
		}
	}
	
}
