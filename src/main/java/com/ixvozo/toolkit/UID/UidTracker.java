package com.ixvozo.toolkit.UID;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvozo.toolkit.ComponentAdapter;

import java.util.UUID;

/**
 * The install id: a random UUID made on first use and kept in the "tk_uid" preferences.
 */
public class UidTracker extends ComponentAdapter
{
	private final Context	context;
	private String			uid;

	public UidTracker(Context context)
	{
		this.context = context;
	}

	@Override
	public int getMode()
	{
		return 3000;
	}

	/**
	 * Locked on the class, so trackers on two threads cannot store two different ids.
	 */
	public void loadUid()
	{
		synchronized (UidTracker.class)
		{
			SharedPreferences prefs = context.getSharedPreferences("tk_uid", Context.MODE_PRIVATE);
			String stored = prefs.getString("uid", null);
			if (stored == null)
			{
				stored = UUID.randomUUID().toString();
				prefs.edit().putString("uid", stored).commit();
			}
			uid = stored;
		}
	}

	public String getUid()
	{
		if (uid == null)
		{
			loadUid();
		}
		return uid;
	}
}
