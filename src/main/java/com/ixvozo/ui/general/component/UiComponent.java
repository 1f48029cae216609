/*
 * Component of mode 19000 that keeps every no-op call of the adapter.
 */
package com.ixvozo.ui.general.component;

import com.ixvozo.toolkit.ComponentAdapter;

public class UiComponent extends ComponentAdapter
{
	@Override
	public int getMode()
	{
		return 19000;
	}
}
