/*
 * Base for ad networks that AdsManager drives: a provider is created by index, started once with
 * the activity and config values, told about configuration changes, and destroyed before it is
 * replaced. attachView puts its view at child index 0.
 */
package com.ixvozo.toolkit.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

public abstract class AdProvider
{
	abstract void start(Activity activity, AdsManager manager, String id, String name, String actionName, boolean largeOnTablets);
	abstract void onConfigChanged(Context context, Configuration configuration);
	abstract void destroy();
	
	protected void attachView(AdsManager manager, View view)
	{
		attachView(manager, view, null);
	}
	
	protected void attachView(AdsManager manager, View view, FrameLayout.LayoutParams params)
	{
		if(params == null) manager.addView(view, 0);
        else manager.addView(view, 0, params);
	}
}
