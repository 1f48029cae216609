package com.ixvozo.toolkit;

import android.os.Bundle;

import com.ixvozo.toolkit.items.ToolkitItem;

import java.util.List;

public interface ScreenController {
	
	/**
	 * Takes a raw List, so the element type is not checked here.
	 */
	public void setItems(List items);
	public void setEnabled(boolean enabled);
	public void onDestroy();
	public void saveState(Bundle outState);
	public void restoreState(Bundle savedInstanceState);
	public int getMode();
	public void setItem(ToolkitItem item);
	public void removeItem(ToolkitItem item);
	
}
