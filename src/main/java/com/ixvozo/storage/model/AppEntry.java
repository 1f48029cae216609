/*
 * Public fields describing one app: icon, label, package name, version name and code, plus two
 * longs starting at -1.
 */
package com.ixvozo.storage.model;

import android.graphics.drawable.Drawable;

public class AppEntry {

    public Drawable icon;
    public String appName;
    public String packageName;
    public String versionName;
    public int versionCode;

    public long dataTime = -1;
    public long sizeTime = -1;

}
