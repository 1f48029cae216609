/*
 * Idle-period options after which an app counts as unused, each with an int code, a title string
 * resource and a duration in milliseconds. fromValue maps codes 0 to 2 back to constants and any
 * other code to e1week, and toValue returns a constant's code.
 */
package com.ixvozo.uninstaller.settings;

import android.app.AlarmManager;

import com.ixvozo.uninstaller.R;

public enum UnusedFrequency
{
	/**
	 * value 0
	 */
	e1week(0, R.string.settings_filter_unused_freq_1week, AlarmManager.INTERVAL_DAY * 7),
	/**
	 * value 1
	 */
	e2weeks(1, R.string.settings_filter_unused_freq_2week, AlarmManager.INTERVAL_DAY * 7 * 2),
	/**
	 * value 2
	 */
	e1month(2, R.string.settings_filter_unused_freq_1month, 2629740000L);

	private UnusedFrequency(int value, int titleRes, long intervalMillis)
	{
		this.value = value;
		this.titleRes = titleRes;
		this.intervalMillis = intervalMillis;
	}

	private final int	value;
	private final int	titleRes;
	private final long	intervalMillis;

	public int getTitleRes()
	{
		return titleRes;
	}

	public int getValue()
	{
		return value;
	}

	public long getIntervalMillis()
	{
		return intervalMillis;
	}

	public static UnusedFrequency fromValue(int value)
	{

		switch (value)
		{
			case 0:
				return UnusedFrequency.e1week;
			case 1:
				return UnusedFrequency.e2weeks;
			case 2:
				return UnusedFrequency.e1month;
			default:
				// Unknown codes, including -1 for an unset key, become e1week.
				return UnusedFrequency.e1week;
		}
	}

	public static int toValue(UnusedFrequency unusedFrequency)
	{
		// A null argument throws NullPointerException.
		return unusedFrequency.getValue();
	}
}
