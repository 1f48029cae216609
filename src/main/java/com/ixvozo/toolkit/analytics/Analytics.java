package com.ixvozo.toolkit.analytics;

import android.content.Context;

import com.ixvozo.toolkit.ComponentAdapter;
import com.ixvozo.toolkit.items.ToolkitItem;
import com.ixvozo.toolkit.logging.Logger;

import java.util.Map;
import java.util.Properties;

/**
 * No analytics service is linked in: each event and screen goes to the log as one line, with the
 * tracking id of the conf properties. The context is not used and may be null.
 */
public class Analytics extends ComponentAdapter
{
	// Null until the service has loaded its configuration.
	private static volatile String	trackingId;

	public Analytics(Context context, ToolkitItem item, Properties properties)
	{
		trackingId = properties.getProperty("analytics_id");
	}

	@Override
	public int getMode()
	{
		return 7000;
	}

	public static void trackEvent(Context context, String category, String action, String label, long value)
	{
		trackEventWithDimensions(context, category, action, label, value, null, null);
	}

	public static void trackScreen(Context context, String screen)
	{
		Logger.info("analytics id=" + trackingId + " screen=" + screen);
	}

	/**
	 * Dimensions are left out of the line when there are none.
	 */
	public static void trackEventWithDimensions(Context context, String category, String action, String label, long value,
			Map<Integer, String> dimensions, Object extra)
	{
		String line = "analytics id=" + trackingId + " category=" + category + " action=" + action + " label=" + label
				+ " value=" + value;
		if (dimensions != null)
		{
			line += " dimensions=" + dimensions;
		}
		Logger.info(line);
	}
}
