package com.ixvozo.toolkit.config;

import android.content.Context;

import com.ixvozo.toolkit.properties.PropertiesComponent;

/**
 * Ads are on only when the conf properties say "ads_enabled=true".
 */
public class FeatureConfig
{
	public static boolean isEnabled(Context context)
	{
		return "true".equals(PropertiesComponent.get(context, "ads_enabled", "false"));
	}
}
