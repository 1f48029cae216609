/*
 * Copies the conf properties and the install id into private shared preferences while it is being
 * constructed, so that later get calls from any context can read them without this component. It
 * is the component of mode 8000, and it also publishes a ProductInfo when the properties name a
 * product.
 */
package com.ixvozo.toolkit.properties;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvozo.toolkit.ComponentAdapter;
import com.ixvozo.toolkit.UID.UidTracker;
import com.ixvozo.toolkit.items.ToolkitItem;
import com.ixvozo.toolkit.product.ProductInfo;
import com.ixvozo.toolkit.product.ProductManager;

import java.util.Properties;

/**
 * Keeps the conf properties and the install id in the "tk_properties" preferences, where get()
 * reads them from any context.
 */
public class PropertiesComponent extends ComponentAdapter
{
	private static final String	PREFS	= "tk_properties";

	public PropertiesComponent(Context context, ToolkitItem item, Properties properties, UidTracker uidTracker)
	{
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		for (String key : properties.stringPropertyNames())
		{
			editor.putString(key, properties.getProperty(key));
		}
		// Written after the properties, so a "uid" key in them is replaced by the tracker's id.
		editor.putString("uid", uidTracker.getUid());
		// commit writes synchronously, so get sees the values as soon as the constructor returns.
		editor.commit();

		String productId = properties.getProperty("product_id");
		// Without a product_id, the ProductInfo set earlier, or null, stays in place.
		if (productId != null)
		{
			ProductManager.setProductInfo(new ProductInfo(productId));
		}
	}

	@Override
	public int getMode()
	{
		return 8000;
	}

	public static String get(Context context, String key, String defaultValue)
	{
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, defaultValue);
	}
}
