/*
 * Advisor scan frequency options, each with a stored int code, a title string resource and an
 * interval in milliseconds. fromValue maps codes 0 to 4 back to constants and treats any other
 * code as eNever. toValue maps a constant back to its code.
 */
package com.ixvozo.uninstaller.settings;

import android.app.AlarmManager;

import com.ixvozo.uninstaller.R;

public enum ScanFrequency
{
	/**
	 * value 0
	 */
	eDaily(0, R.string.settings_advisor_freq_daily, AlarmManager.INTERVAL_DAY),
	/**
	 * value 1
	 */
	eWeekly(1, R.string.settings_advisor_freq_week, AlarmManager.INTERVAL_DAY * 7),
	/**
	 * value 2
	 */
	eTwoWeeks(2, R.string.settings_advisor_freq_2weeks, AlarmManager.INTERVAL_DAY * 7 * 2),
	/**
	 * value 3
	 */
	eMonthly(3, R.string.settings_advisor_freq_month, AlarmManager.INTERVAL_DAY * 30),

	/**
	 * value 4
	 */
	 eNever(4, R.string.settings_advisor_freq_never, -1);

	private final int	value;
	private final int	titleRes;
	/**
	 * -1 for eNever, which has no interval; the others are INTERVAL_DAY multiples, e.g. eTwoWeeks
	 * = 14 days.
	 */
	private final long intervalMillis;

	private ScanFrequency(int value, int titleRes, long intervalMillis)
	{
		this.value = value;
		this.titleRes = titleRes;
		this.intervalMillis = intervalMillis;
	}

	public int getValue()
	{
		return value;
	}

	public int getTitleRes()
	{
		return titleRes;
	}
	
	public long getIntervalMillis()
    {
        return intervalMillis;
    }

	public static ScanFrequency fromValue(int value)
	{
		switch (value)
		{
			case 0:
				return ScanFrequency.eDaily;
			case 1:
				return ScanFrequency.eWeekly;
			case 2:
				return ScanFrequency.eTwoWeeks;
			case 3:
				return ScanFrequency.eMonthly;
			case 4:
				return ScanFrequency.eNever;
			default:
				// Unknown codes, including the -1 that PackageTracker reads for an unset key,
				// become eNever.
				return ScanFrequency.eNever;
		}
	}

	public static int toValue(ScanFrequency freq)
	{
		switch (freq)
		{
			case eWeekly:
				return 1;
			case eTwoWeeks:
				return 2;
			case eMonthly:
				return 3;
			case eNever:
				return 4;
			default:
				// For non-null input only eDaily reaches here, giving code 0; a null argument
				// throws from the switch.
				return 0;
		}
	}
}
