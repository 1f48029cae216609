/*
 * Lists the three device kinds; DeviceConfig treats eTablet and eNook alike.
 */
package com.ixvozo.ui.general;

public enum DeviceType {

	eTablet,
	
	eHandheld, 
	
	eNook
	
}
