/*
 * Component of mode 4000; the constructor keeps only the uid tracker, which supplies the install
 * id logged with each batch.
 */
package com.ixvozo.toolkit.tracking;

import android.content.Context;

import com.ixvozo.toolkit.ComponentAdapter;
import com.ixvozo.toolkit.UID.UidTracker;
import com.ixvozo.toolkit.items.ToolkitItem;
import com.ixvozo.toolkit.logging.Logger;

import java.util.List;

/**
 * Keeps the items the service hands out and logs them with the install id.
 */
public class VendorTracker extends ComponentAdapter
{
	private final UidTracker	uidTracker;
	private List				items;

	public VendorTracker(Context context, ToolkitItem item, UidTracker uidTracker)
	{
		this.uidTracker = uidTracker;
	}

	@Override
	public int getMode()
	{
		return 4000;
	}

	public void submitItems(List items)
	{
		this.items = items;
		// items must be non-null; getUid may create and store the install id on its first call.
		Logger.info("Vendor items submitted: " + items.size() + ", uid " + uidTracker.getUid());
	}
}
