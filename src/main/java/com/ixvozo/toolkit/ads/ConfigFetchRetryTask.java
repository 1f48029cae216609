/*
 * Background job that ConfigFetcher runs on each daily alarm: it tries fetchConfig up to three
 * times, sleeping 1, 2 and then 3 seconds after failures, and it reschedules the alarm only after
 * a success.
 */
package com.ixvozo.toolkit.ads;

class ConfigFetchRetryTask implements Runnable
{
	final ConfigFetcher fetcher;
	
	ConfigFetchRetryTask(ConfigFetcher fetcher)
	{
		this.fetcher = fetcher;
	}
	
	@Override
	public void run() 
	{
		boolean success = false;
		//up to three attempts, waiting longer after each failure
		for(int r = 1; r <= 3; r++)
		{
			success = fetcher.fetchConfig();
			if(success) break;
			try  
			{  
				Thread.sleep(r * 1000);  
			}  
			catch(InterruptedException e)  
			{}
		}
		
		if(success)
		{
			fetcher.scheduler.reschedule(fetcher.context);
		}
	}
}
