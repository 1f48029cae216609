/*
 * Gives each feature a number one above the previous constant's, so APP_LOCKER is 0 and
 * PRIVACY_WIPE_SD is 5.
 */
package com.ixvozo.ui.general;

public enum FeatureId {

	
	APP_LOCKER(0),
	
	BACKUP_APPS(APP_LOCKER.value + 1),

	CALL_MESSAGE_FILTER( BACKUP_APPS.value + 1),

	PRIVACY_WIPE_DEVICE(CALL_MESSAGE_FILTER.value + 1),
	
	PRIVACY_WIPE_DATA(PRIVACY_WIPE_DEVICE.value + 1),
	
	PRIVACY_WIPE_SD(PRIVACY_WIPE_DATA.value + 1);
	
	private final int value;
	
	FeatureId(int value){
	    this.value=value;
	  }
}
