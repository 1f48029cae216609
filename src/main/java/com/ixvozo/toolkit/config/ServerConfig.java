package com.ixvozo.toolkit.config;

import android.content.Context;

import com.ixvozo.toolkit.properties.PropertiesComponent;

/**
 * The ad server's base URL, the "ads_server_url" setting of the conf properties.
 */
public class ServerConfig
{
	private final Context	context;

	public ServerConfig(Context context)
	{
		this.context = context;
	}

	/**
	 * Null until the service has loaded its configuration.
	 */
	public String getServerUrl()
	{
		return PropertiesComponent.get(context, "ads_server_url", null);
	}
}
