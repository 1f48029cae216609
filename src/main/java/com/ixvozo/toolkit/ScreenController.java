package com.ixvozo.toolkit;

import android.os.Bundle;

import com.ixvozo.toolkit.items.ToolkitItem;

import java.util.List;

/**
 * A component of the toolkit service. Its mode is the code that its commands and alarms carry.
 */
public interface ScreenController {
	
	/**
	 * Takes a raw List, so the element type is not checked here.
	 */
	public void setItems(List items);
	public void applyAgreement(boolean agreement);
	public void onDestroy();
	public void onAlarm(Bundle alarm);
	public void onCommand(Bundle command);
	public int getMode();
	public void setItem(ToolkitItem item);
	public void removeItem(ToolkitItem item);
	
}
