/*
 * Component of mode 5000 that keeps every no-op call of the adapter; its constructor stores
 * neither the context nor the item.
 */
package com.ixvozo.toolkit.Marketing;

import android.content.Context;

import com.ixvozo.toolkit.ComponentAdapter;
import com.ixvozo.toolkit.items.ToolkitItem;

public class MarketingComponent extends ComponentAdapter
{
	public MarketingComponent(Context context, ToolkitItem item)
	{
	}

	@Override
	public int getMode()
	{
		return 5000;
	}
}
