/*
 * Container view that hosts one ad provider per page. load posts AdsRefreshTask to the UI thread,
 * which tears down any previous provider and then either starts ProviderSelectTask on a background
 * thread or defers it through pendingLoad. The deferral happens when the screen is wider than tall
 * and alwaysVisible is false, and it lasts until onConfigChanged sees a shape that is not wider
 * than tall. The selection reads the config cached by ConfigFetcher and starts a provider back on
 * the UI thread.
 */
package com.ixvozo.toolkit.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.ixvozo.toolkit.config.FeatureConfig;
import com.ixvozo.toolkit.logging.Logger;

import org.json.JSONObject;

public class AdsManager extends FrameLayout
{
	boolean alwaysVisible;
	AdProvider provider;
	
	AdsTask task;
	String pageName;
	JSONObject config;
	
	boolean pendingLoad; //config has not been loaded yet
	
	Activity activity; 
	private Context context;

	/**
	 * Position is the provider id used as a key in the config's "dist" object: 0 shows nothing, 1
	 * the Avg view, 2 Admob.
	 */
	final Class[] providerClasses = new Class[] {NullProvider.class, AvgProvider.class, AdmobProvider.class};
	
	public AdsManager(Context context) 
	{
		super(context);
		this.context = context;
		
		//set background color to transparent for ordinary functioning
		setBackgroundColor(Color.TRANSPARENT);
	}

    public AdsManager(Context context, AttributeSet attrs) 
    {
    	super(context, attrs);
    	this.context = context;
    	
    	setBackgroundColor(Color.TRANSPARENT);
    }
    
    public AdsManager(Context context, AttributeSet attrs, int defStyle) 
    {
    	super(context, attrs, defStyle);
    	this.context = context;
    
    	setBackgroundColor(Color.TRANSPARENT);
    }
    
    public void load(Activity activity, String page, boolean alwaysVisible)
    {
    	pageName = page;
    	this.activity = activity;
    	this.alwaysVisible = alwaysVisible;
    	if(activity != null && page != null)
    	{
	    	activity.runOnUiThread(new AdsRefreshTask(this));
    	}
    	else
    	{
    		Logger.trace();
    	}
    }
    
    final void fetchConfig()
    {
    	if (FeatureConfig.isEnabled(context))
    	{
    		task = new ProviderSelectTask(this);
    		new Thread(task).start();
    	}
    }
    
    final void loadCachedConfig()
    {
    	// Reads the JSON body that ConfigFetcher stores under "conf"; config keeps its previous
    	// value when nothing is cached or parsing fails.
    	String s = context.getSharedPreferences("admsp", Context.MODE_PRIVATE).getString("conf", "");
		if (s.equals(""))
		{
			//nothing cached
		}
		else
		{
			try
			{
				config = new JSONObject(s);
			}
			catch(Exception e)
			{
				//a malformed cached config is ignored
			}
		}
    }
    
    final boolean isWiderThanTall()
    {
    	Display display = activity.getWindowManager().getDefaultDisplay(); 
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		// Compares physical size in inches rather than pixels; for example 800x480 px at 160 dpi
		// gives 5.0 by 3.0 inches, so the result is true.
		double x = metrics.widthPixels / metrics.xdpi;
		double y = metrics.heightPixels / metrics.ydpi;
		
		return x > y;
    }
    
    public void onConfigChanged(Context context, Configuration configuration)
    {
    	if(activity != null)
    	{
    		if(provider != null)
    		{
    			provider.onConfigChanged(context, configuration);
    		}
    		
    		if(alwaysVisible)
    		{
    			setVisibility(View.VISIBLE);
    		}
    		else
    		{
    			// When the screen is wider than tall the banner is hidden; the first return to
    			// portrait or square also starts the fetch that AdsRefreshTask postponed.
    			if(isWiderThanTall())
    			{
    				setVisibility(View.GONE);
    			}
    			else
    			{
    				setVisibility(View.VISIBLE);
    				if(pendingLoad)
    				{
    					pendingLoad = false;
    					fetchConfig();
    				}
    			}
    		}
    	}
    }
    
    public void destroy()
    {
    	// Stops a later rotation from starting a deferred fetch, and a running selection from
    	// starting a provider.
    	pendingLoad = false;
    	if(task != null)
    	{
    		task.enabled = false;
    	}
    	if(provider != null)
    	{
    		provider.destroy();
    	}
    	removeAllViews();
    }
}
