/*
 * Minimum app-size filter options, each with an int code, a title string resource and a size
 * threshold in bytes, ranging from 0 for all apps up to 100 MiB. toValue returns a constant's
 * code, and fromValue maps codes 0 to 6 back to constants, giving eAll for any other code.
 */
package com.ixvozo.uninstaller.settings;

import com.ixvozo.uninstaller.R;

public enum SizeFilter
{

	eAll(0, R.string.settings_filter_size_to_include_all, 0),
	/**
	 * Sizes are binary megabytes computed in int and widened to long, e.g. 2 * 1048576 = 2097152
	 * bytes.
	 */
	e2mb(1, R.string.settings_filter_size_to_include_2mb, 2 * (1024 * 1024)),
	e5mb(2, R.string.settings_filter_size_to_include_5mb, 5 * (1024 * 1024)),
	e10mb(3, R.string.settings_filter_size_to_include_10mb, 10 * (1024 * 1024)),
	e20mb(4, R.string.settings_filter_size_to_include_20mb, 20 * (1024 * 1024)),
	e50mb(5, R.string.settings_filter_size_to_include_50mb, 50 * (1024 * 1024)),
	e100mb(6, R.string.settings_filter_size_to_include_100mb, 100 * (1024 * 1024));

	public int getValue()
	{
		return value;
	}

	private final int value;
	private final int titleRes;
	private final long sizeBytes;

	private SizeFilter(int value, int titleRes, long sizeBytes)
	{
		this.value = value;
		this.titleRes = titleRes;
		this.sizeBytes = sizeBytes;
	}

	public int getTitleRes()
	{
		return titleRes;
	}
	
	public long getSizeBytes()
	{
		return sizeBytes;
	}

	public static SizeFilter fromValue(int value)
	{
		switch (value)
		{
			case 0:
				return SizeFilter.eAll;
			case 1:
				return SizeFilter.e2mb;
			case 2:
				return SizeFilter.e5mb;
			case 3:
				return SizeFilter.e10mb;
			case 4:
				return SizeFilter.e20mb;
			case 5:
				return SizeFilter.e50mb;
			case 6:
				return SizeFilter.e100mb;
			
			default:
				// Unknown codes, including -1 for an unset key, become eAll.
				return SizeFilter.eAll;
		}
	}

	public static int toValue(SizeFilter sizeToInclude)
	{
		// A null argument throws NullPointerException.
		return sizeToInclude.getValue();
	}
	
}
