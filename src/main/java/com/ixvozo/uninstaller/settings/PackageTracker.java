/*
 * Typed wrapper over a private SharedPreferences file that holds the uninstaller's settings and
 * counters. Each getter reads with a fixed default (false, -1 or -1L), and each setter commits
 * synchronously, so the value is written when the call returns. Enum settings are stored as their
 * int codes through the enums' toValue and fromValue, and removal statistics accumulate through
 * recordRemoval.
 */
package com.ixvozo.uninstaller.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class PackageTracker
{

	private SharedPreferences	preferences	= null;
	private Context				appContext;

	public PackageTracker(Context context)
	{
		appContext = context.getApplicationContext();
		// MODE_PRIVATE limits the file to this app.
		preferences = appContext.getSharedPreferences("UnInstallerPreferences", Context.MODE_PRIVATE);
	}

	/**
	 * With reload, the file is read again, so values another process wrote are seen.
	 */
	public void refresh(boolean reload)
	{
		// Without reload the current preferences instance is kept unchanged.
		if (reload)
		{
			preferences = appContext.getSharedPreferences("UnInstallerPreferences", Context.MODE_MULTI_PROCESS);
		}
	}

	// ScanFrequency

	public ScanFrequency getAdvisorFrequency()
	{
		// An unset key reads -1, which ScanFrequency.fromValue maps to eNever.
		int value = readInt("key_advisor_frequency");
		return ScanFrequency.fromValue(value);
	}

	public void setAdvisorFrequency(ScanFrequency value)
	{
		int intValue = ScanFrequency.toValue(value);
		writeInt("key_advisor_frequency", intValue);
	}

	// ScanFrequency END

	// SizeFilter

	public SizeFilter getSizeFilter()
	{
		// An unset key reads -1, which SizeFilter.fromValue maps to eAll.
		if (SizeFilter.fromValue((readInt("key_apps_sizes_to_include"))) == null)
		{
			setSizeFilter(SizeFilter.e2mb);
		}
		return SizeFilter.fromValue((readInt("key_apps_sizes_to_include")));
	}

	public void setSizeFilter(SizeFilter sizeToInclude)
	{
		int intValue = SizeFilter.toValue(sizeToInclude);
		writeInt("key_apps_sizes_to_include", intValue);
	}

	// SizeFilter END

	// UnusedFrequency

	public UnusedFrequency getUnusedFrequency()
	{
		// An unset key reads -1, which UnusedFrequency.fromValue maps to e1week.
		if (UnusedFrequency.fromValue(readInt("key_unused_frequency")) == null)
		{
			setUnusedFrequency(UnusedFrequency.e1week);
		}

		return UnusedFrequency.fromValue(readInt("key_unused_frequency"));
	}

	public void setUnusedFrequency(UnusedFrequency value)
	{
		int intValue = UnusedFrequency.toValue(value);
		writeInt("key_unused_frequency", intValue);
	}

	// UnusedFrequency END

	// TC

	public boolean isTcAgreed()
	{
		return readBoolean("key_tc_agreed");
	}

	public void setTcAgreed(boolean isAgreed)
	{
		writeBoolean("key_tc_agreed", isAgreed);
	}

	// TC END

	// NeedToRunFromUI

	public void setNeedToRunFromUi(boolean value)
	{
		writeBoolean("key_need_to_run_from_ui", value);
	}

	// NeedToRunFromUI END

	public long getAgreementTime()
	{
		return readLong("key_agreement_time");
	}

	public void setAgreementTime(long time)
	{
		writeLong("key_agreement_time", time);
	}

	public int getRemovedAppsCount()
	{
		// -1 means never written and is reported as 0, so the first call returns 0.
		return readInt("key_removed_apps") == -1 ? 0 : readInt("key_removed_apps");
	}

	public void recordRemoval(long removedAppSize)
	{
		// Count and size are committed as two separate writes, count first; e.g. starting from
		// nothing, a 3000-byte removal leaves count 1 and data 3000.
		setRemovedAppsCount(getRemovedAppsCount() + 1);

		long currentData = getRemovedData();
		setRemovedData(currentData + removedAppSize);
	}

	private void setRemovedAppsCount(int count)
	{
		writeInt("key_removed_apps", count);
	}

	public long getRemovedData()
	{
		// -1 means never written and is reported as 0.
		return readLong("key_removed_data") == -1 ? 0 : readLong("key_removed_data");
	}

	private void setRemovedData(long data)
	{
		writeLong("key_removed_data", data);
	}

	public boolean isLogToFile()
	{
		return readBoolean("key_log_to_file");
	}

	public boolean isLogExceptions()
	{
		return readBoolean("key_log_exceptions");
	}

	public long getPowerCheckTimestamp()
	{
		// Returns -1 when no timestamp has been stored.
		return readLong("key_power_check_timestamp");
	}

	public void setPowerCheckTimestamp(long timestamp)
	{
		writeLong("key_power_check_timestamp", timestamp);
	}

	private void writeBoolean(String key, boolean value)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		// commit() writes synchronously and blocks the caller until the write finishes.
		editor.commit();
	}

	private void writeInt(String key, int value)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	private void writeLong(String key, long value)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	private boolean readBoolean(String key)
	{
		return preferences.getBoolean(key, false);
	}

	private int readInt(String key)
	{
		// -1 is the unset marker that the getters above translate.
		return preferences.getInt(key, -1);
	}

	private long readLong(String key)
	{
		return preferences.getLong(key, -1);
	}

}
