package com.ixvozo.toolkit.ads;

import java.util.Locale;

import com.ixvozo.toolkit.logging.Logger;

/**
 * UI-thread step that creates the chosen provider. It is skipped once a newer refresh has disabled
 * the selector.
 */
class ProviderStartTask implements Runnable
{
	final ProviderSelectTask selector;
	final int providerIndex;
	final String account;
	final String placementId;
	
	ProviderStartTask(ProviderSelectTask p, int i, String a, String pid)
	{
		selector = p;
		providerIndex = i;
		account = a;
		placementId = pid;
	}

	@Override
	public void run() 
	{
		if(selector.enabled)
		{
			try
			{
				// providerIndex was range-checked by the selector. On any failure provider is
				// reset to null, so refresh and destroy skip it.
				selector.owner.provider = (AdProvider) selector.owner.providerClasses[providerIndex].newInstance();
				selector.owner.provider.start(selector.owner.activity, selector.owner, account, placementId, Locale.getDefault().toString(), selector.owner.alwaysVisible);
			}
			catch(Exception e)
			{
				//something went wrong with the provider - ignore it
				Logger.logException(e);
				selector.owner.provider = null;
			}
		}
	}
	
}
