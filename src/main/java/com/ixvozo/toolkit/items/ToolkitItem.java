package com.ixvozo.toolkit.items;

/**
 * The current vendor item: feature set, version code, license date and whether it is free.
 * VendorLoader fills it from the vendor resources.
 */
public class ToolkitItem
{
	public int		featureSet;
	public int		versionCode;
	public long		licenseDate;
	public boolean	free;

	public boolean isFree()
	{
		return free;
	}
}
