package com.ixvozo.toolkit;

import android.os.Bundle;

import com.ixvozo.toolkit.items.ToolkitItem;

import java.util.List;

/**
 * A component that ignores every call. Subclasses override what they handle and name their mode.
 */
public abstract class ComponentAdapter implements ScreenController
{
	@Override
	public void setItems(List items)
	{
	}

	@Override
	public void applyAgreement(boolean agreement)
	{
	}

	@Override
	public void onDestroy()
	{
	}

	@Override
	public void onAlarm(Bundle alarm)
	{
	}

	@Override
	public void onCommand(Bundle command)
	{
	}

	@Override
	public void setItem(ToolkitItem item)
	{
	}

	@Override
	public void removeItem(ToolkitItem item)
	{
	}
}
