/*
 * Runs every given UsageLoader on the background thread, each filling the manager's shared usage
 * map; afterwards, on the main thread, marks each loader's tab as loaded and hands that tab's
 * registered callback all current entries.
 */
package com.ixvozo.uninstaller.usage;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

class LoadUsageTask extends AsyncTask<UsageLoader, Void, UsageLoader[]>
{
	final AppDataManager manager;
	private Context context;
	private boolean forceRefresh;

	LoadUsageTask(AppDataManager manager, Context context, boolean forceRefresh)
	{
		this.manager = manager;
		this.context = context;
		this.forceRefresh = forceRefresh;
	}

	@Override
	protected UsageLoader[] doInBackground(UsageLoader... loaders)
	{
		return (loadAll(loaders));
	}

	@Override
	protected void onPostExecute(UsageLoader[] loaders)
	{
		notifyLoaded(loaders);
	}

	protected UsageLoader[] loadAll(UsageLoader... loaders)
	{
		for (UsageLoader loader : loaders)
		{
			loader.loadUsage(context, manager.usage, forceRefresh);
		}
		return (loaders);
	}

	protected void notifyLoaded(UsageLoader[] loaders)
	{
		for (UsageLoader loader : loaders)
		{
			UsageTab tab = loader.getTab();
			// Holding the callbacks lock makes the loaded mark and the callback lookup a single
			// step for other code that locks it.
			synchronized (manager.callbacks)
			{
				manager.loadedTabs.put(tab, true);
				if (manager.callbacks.containsKey(tab))
				{
					// Each callback gets its own new list copied from the map's values.
					manager.callbacks.get(tab).onUsageLoaded(new ArrayList<AppUsageEntry>(manager.usage.values()));
				}
			}
		}
	}
}
