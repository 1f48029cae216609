/*
 * Shows an AvgAdView inside AdsManager. It logs one "impression" event right after the view is set
 * up, and it logs clicks through AvgClickListener, both under the "AdsManager_avg" category.
 */
package com.ixvozo.toolkit.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.ixvozo.toolkit.analytics.Analytics;

import java.util.Locale;

public class AvgProvider extends AdProvider
{
	private final String suffix = "_avg";
	Activity activity;
	AvgAdView view;
	
	@Override
	public void start(Activity activity, AdsManager manager, String id, String name, String actionName, boolean largeOnTablets)
	{
		this.activity = activity;
		view = new AvgAdView(activity);
		
		attachView(manager, view);
        
        view.setup(activity, Locale.getDefault().getDisplayName(), name, null, largeOnTablets);
        view.setOnClickListener(new AvgClickListener(this, name));
        
        //track impression event
        Analytics.trackEvent(activity, AdsManager.class.getSimpleName() + suffix, "impression", name, 0);
	}

	@Override
	public void onConfigChanged(Context context, Configuration configuration) 
	{
		// view is created only in start, so this relies on start having run first.
		view.onConfigChanged(activity, configuration);
	}

	@Override
	public void destroy() 
	{
		if(view != null) view.destroy();
	}

}
