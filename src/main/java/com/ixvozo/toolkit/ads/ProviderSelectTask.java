package com.ixvozo.toolkit.ads;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds the config page by name, draws a provider from that page's distribution, then hands off to
 * the UI thread.
 */
class ProviderSelectTask extends AdsTask
{
	ProviderSelectTask(AdsManager manager)
	{
		super(manager);
	}
	
	@Override
	public void run() 
	{
		int j = 0;
		int n = 0;
		double p;
		double sum;
		
		JSONArray pages, providers;
		JSONObject page = null, dist = null, provider = null, pdata = null, pjd;
		
		String key, pid = null, pname = null, paction = null;
		
		manager.loadCachedConfig();
		
		if(manager.config == null) return;
		
		try
		{
			pages = manager.config.getJSONArray("pages");
			for(n = 0; n < pages.length(); n++)
			{
				page = pages.getJSONObject(n);
				if(manager.pageName.equals(page.getString("name")))
				{
					break; //a match!
				}
			}
			// If no name matched, n ends equal to pages.length().
			if(n >= pages.length()) //we have not found a page with a matching name to the current context
			{
				return;
			}
			
			pid = page.getString("id");
			if(pid == null) return;
			
			pjd = manager.config.getJSONObject("dist");
			dist = pjd.getJSONObject(pid);
			
			if(dist == null) return;
			
			//we have a distribution - choose provider accordingly
			p = Math.random();
			sum = 0.0;
			
			Iterator<String> it = dist.keys();
			while (it.hasNext())
			{
				key = it.next();
				sum += dist.getInt(key) / 100.0;
				if(p < sum)
				{
					// A non-numeric key throws NumberFormatException, which is caught below.
					n = Integer.parseInt(key); //provider id
					if(n < 0 || n >= manager.providerClasses.length) return; //incorrect provider id
					
					providers = manager.config.getJSONArray("providers");
					for(j = 0; j < providers.length(); j++)
					{
						provider = providers.getJSONObject(j);
						if(key.equals(provider.getString("id"))) break; //match!
					}
					
					// Without a matching entry in "providers" nothing starts, but the loop still
					// ends at the break.
					if (j < providers.length())
					{
						pname = provider.optString("account");
						if(pname == null) pname = "";
						
						// The page's "data" object needs an entry for the chosen key; otherwise a
						// JSONException ends selection.
						pdata = page.getJSONObject("data");
						paction = pdata.getString(key);
						if(paction == null) paction = "";
						//everything collected - as quickly as possible, notify the Activity
						manager.activity.runOnUiThread(new ProviderStartTask(this, n, pname, paction));
					}
					
					break;
				}
			}
		}
		catch (JSONException e)
		{
			//a malformed config is ignored
		} 
		catch(NumberFormatException e)
		{
			//a malformed provider id is ignored
		}
	}
}
