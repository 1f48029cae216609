/*
 * Builds the shared ToolkitItem from two property streams that are opened only when loadVendor
 * runs, and is the component of mode 2000. loadVendor merges both streams into one Properties and
 * parses four required keys. Only after all four parse does it publish the new item to the static
 * field, which isReady and getItem read from any thread. The context is not kept.
 */
package com.ixvozo.toolkit.config;

import android.content.Context;

import com.ixvozo.toolkit.ComponentAdapter;
import com.ixvozo.toolkit.items.ToolkitItem;
import com.ixvozo.toolkit.logging.Logger;

import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.Callable;

/**
 * Reads the vendor properties, then the footer over them, into the current ToolkitItem.
 */
public class VendorLoader extends ComponentAdapter
{
	/**
	 * Static and volatile, so one item is shared by every loader and other threads see it once it
	 * is assigned.
	 */
	private static volatile ToolkitItem		current;

	private final Callable<InputStream>	vendor;
	private final Callable<InputStream>	footer;

	public VendorLoader(Context context, Callable<InputStream> vendor, Callable<InputStream> footer)
	{
		this.vendor = vendor;
		this.footer = footer;
	}

	@Override
	public int getMode()
	{
		return 2000;
	}

	/**
	 * A failure, a missing key included, is logged and keeps the item loaded before.
	 */
	public void loadVendor()
	{
		try
		{
			Properties properties = new Properties();
			load(properties, vendor);
			// Loaded second, so a key present in both streams takes the footer's value.
			load(properties, footer);

			ToolkitItem item = new ToolkitItem();
			// A bad number throws NumberFormatException before current is assigned, so a
			// half-filled item is never published.
			item.featureSet = Integer.parseInt(required(properties, "feature_set"));
			item.versionCode = Integer.parseInt(required(properties, "version_code"));
			item.licenseDate = Long.parseLong(required(properties, "license_date"));
			// parseBoolean never throws: any value other than "true", in any letter case, gives
			// false.
			item.free = Boolean.parseBoolean(required(properties, "free"));
			current = item;
		}
		catch (Exception e)
		{
			Logger.logException(e);
		}
	}

	public boolean isReady()
	{
		return current != null;
	}

	public static ToolkitItem getItem()
	{
		return current;
	}

	private static void load(Properties properties, Callable<InputStream> source) throws Exception
	{
		// try-with-resources closes the stream even when properties.load throws.
		try (InputStream stream = source.call())
		{
			properties.load(stream);
		}
	}

	private static String required(Properties properties, String key)
	{
		String value = properties.getProperty(key);
		if (value == null)
		{
			throw new IllegalArgumentException("vendor key missing: " + key);
		}
		// Trimmed because Properties keeps a value's trailing spaces, so "12 " still parses as 12.
		return value.trim();
	}
}
