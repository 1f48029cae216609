/*
 * Provider at index 0 that shows and tracks nothing, so a share of the distribution can map to no
 * ad while AdsManager still holds a non-null provider.
 */
package com.ixvozo.toolkit.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

public class NullProvider extends AdProvider
{
	@Override
	public void start(Activity activity, AdsManager manager, String id, String name, String actionName, boolean largeOnTablets) 
	{
		//do nothing
	}

	@Override
	public void onConfigChanged(Context context, Configuration configuration) 
	{
		//do nothing
	}

	@Override
	public void destroy() 
	{
		//do nothing
	}

}
