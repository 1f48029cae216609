/*
 * Click handler attached by AvgProvider that records a "click" event for the page name under the
 * "AdsManager_avg" analytics category, using the provider's activity.
 */
package com.ixvozo.toolkit.ads;

import android.view.View;

import com.ixvozo.toolkit.analytics.Analytics;

class AvgClickListener implements View.OnClickListener
{
	private final AvgProvider provider;
	final String pageName;
	
	AvgClickListener(AvgProvider owner, String name)
	{
		provider = owner;
		pageName = name;
	}
	
	@Override
	public void onClick(View view) 
	{
		//track click event
		Analytics.trackEvent(provider.activity, AdsManager.class.getSimpleName() + "_avg", "click", pageName, 0);
		
	}
}
