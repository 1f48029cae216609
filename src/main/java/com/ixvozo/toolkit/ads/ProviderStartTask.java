/*
 * Posted to the UI thread by ProviderSelectTask; the enabled check lets a later refresh or destroy
 * cancel the start.
 */
package com.ixvozo.toolkit.ads;

import java.util.Locale;

import com.ixvozo.toolkit.logging.Logger;

class ProviderStartTask implements Runnable
{
	final ProviderSelectTask selector;
	final int providerIndex;
	final String account;
	final String placementId;
	
	ProviderStartTask(ProviderSelectTask selector, int providerIndex, String account, String placementId)
	{
		this.selector = selector;
		this.providerIndex = providerIndex;
		this.account = account;
		this.placementId = placementId;
	}

	@Override
	public void run() 
	{
		if(selector.enabled)
		{
			try
			{
				// newInstance needs a public no-argument constructor; on any failure provider is
				// reset to null, so AdsManager skips onConfigChanged and destroy for it.
				selector.manager.provider = (AdProvider) selector.manager.providerClasses[providerIndex].newInstance();
				// Arguments map by position: account is passed as id, placementId as name, the
				// locale string as actionName and alwaysVisible as largeOnTablets.
				selector.manager.provider.start(selector.manager.activity, selector.manager, account, placementId, Locale.getDefault().toString(), selector.manager.alwaysVisible);
			}
			catch(Exception e)
			{
				//something went wrong with the provider - ignore it
				Logger.logException(e);
				selector.manager.provider = null;
			}
		}
	}
	
}
