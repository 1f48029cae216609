/*
 * Component of mode 6000 that keeps every no-op call of the adapter.
 */
package com.ixvozo.toolkit.general;

import com.ixvozo.toolkit.ComponentAdapter;

public class GeneralComponent extends ComponentAdapter
{
	@Override
	public int getMode()
	{
		return 6000;
	}
}
