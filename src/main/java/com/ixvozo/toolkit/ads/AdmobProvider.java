package com.ixvozo.toolkit.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.ixvozo.toolkit.analytics.Analytics;
import com.google.ads.a_2;
import com.google.ads.c_2;
import com.google.ads.d_2;
import com.google.ads.e_2;
import com.google.ads.g;
import com.google.ads.h;

/**
 * The ad view starts hidden and only AdmobImpressionTask makes it visible, so nothing shows before
 * d() runs.
 */
public class AdmobProvider extends AdProvider implements c_2
{
	private final String suffix = "_admob";
	
	Activity activity;
	h adView;
	String pageName;
	boolean active = true;
	
	@Override
	public void start(Activity activity, AdsManager pawn, String id, String name, String actionName, boolean largeOnTablets) 
	{
		this.activity = activity;
		pageName = name;
		adView = new h(activity, g.a, name);
		adView.setAdListener(this);
		adView.setVisibility(View.GONE);
		attachView(pawn, adView);
        d_2 adRequest = new d_2();
        adView.a(adRequest);
	}

	@Override
	public void onConfigChanged(Context context, Configuration configuration) 
	{
		//do nothing
	}

	@Override
	public void destroy() 
	{
		if(adView != null) adView.a();
		
		// Cleared after teardown so that an AdmobImpressionTask already queued neither shows the
		// view nor counts an impression.
		active = false;
	}

	@Override
	public void a(a_2 arg0) 
	{
		//ignore
	}

	@Override
	public void a(a_2 arg0, e_2 arg1) 
	{
		//ignore
	}

	@Override
	public void b(a_2 arg0) 
	{
		//ignore
	}

	@Override
	public void c(a_2 arg0) 
	{
		//track click event
		Analytics.trackEvent(activity, AdsManager.class.getSimpleName() + suffix, "click", pageName, 0);
	}

	/**
	 * Posted to the UI thread because the task changes the view's visibility.
	 */
	@Override
	public void d(a_2 arg0) 
	{
		//track impression event
		activity.runOnUiThread(new AdmobImpressionTask(this));
	}

}
