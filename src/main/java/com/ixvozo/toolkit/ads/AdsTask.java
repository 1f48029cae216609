package com.ixvozo.toolkit.ads;

/**
 * enabled starts true and is only cleared by AdsRefreshTask and AdsManager.destroy.
 * ProviderStartTask checks it before starting a provider.
 */
abstract class AdsTask implements Runnable
{
	boolean enabled;
	final AdsManager manager;
	
	AdsTask(AdsManager manager)
	{
		this.manager = manager;
		enabled = true;
	}
}
