/*
 * Adds to the app entry a byte size, ratio, usage, launcher, summary, selection flag and weight.
 */
package com.ixvozo.storage.model;

public class AppInfo extends AppEntry {
	
	public long totalSize; // in bytes
	public double ratio;
	public long dataUsage;

    public String launcherActivity;
    public String summary;

    public long lastUsed = -1;
    public boolean selected = false;
    public double weight;

}
