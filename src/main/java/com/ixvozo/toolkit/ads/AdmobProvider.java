/*
 * Shows a banner from the Google ads library inside AdsManager and reports impressions and clicks
 * to Analytics under the "AdsManager_admob" category. The library's listener callbacks drive the
 * flow: onReceiveAd posts AdmobImpressionTask to the UI thread, and that task reveals the view
 * only while active is still true.
 */
package com.ixvozo.toolkit.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.ixvozo.toolkit.analytics.Analytics;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * The ad view starts hidden and only AdmobImpressionTask makes it visible, so nothing shows before
 * onReceiveAd runs.
 */
public class AdmobProvider extends AdProvider implements AdListener
{
	private final String suffix = "_admob";
	
	Activity activity;
	AdView adView;
	String pageName;
	/**
	 * Cleared by destroy, so an impression task already queued on the UI thread neither shows a
	 * destroyed view nor counts it.
	 */
	boolean active = true;
	
	@Override
	public void start(Activity activity, AdsManager manager, String id, String name, String actionName, boolean largeOnTablets) 
	{
		this.activity = activity;
		pageName = name;
		// name is used both as the banner's ad unit and as the page label for analytics;
		// ProviderStartTask passes the page's placement value here.
		adView = new AdView(activity, AdSize.BANNER, name);
		adView.setAdListener(this);
		adView.setVisibility(View.GONE);
		attachView(manager, adView);
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);
	}

	@Override
	public void onConfigChanged(Context context, Configuration configuration) 
	{
		//do nothing
	}

	@Override
	public void destroy() 
	{
		if(adView != null) adView.destroy();
		
		active = false;
	}

	@Override
	public void onPresentScreen(Ad ad) 
	{
		//ignore
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) 
	{
		//ignore
	}

	@Override
	public void onDismissScreen(Ad ad) 
	{
		//ignore
	}

	@Override
	public void onLeaveApplication(Ad ad) 
	{
		//track click event
		Analytics.trackEvent(activity, AdsManager.class.getSimpleName() + suffix, "click", pageName, 0);
	}

	@Override
	public void onReceiveAd(Ad ad) 
	{
		//track impression event
		activity.runOnUiThread(new AdmobImpressionTask(this));
	}

}
