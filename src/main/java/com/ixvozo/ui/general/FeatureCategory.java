package com.ixvozo.ui.general;

/**
 * <b>Feature category</b><br><br>
 * 
 * Categories of the features listed in the settings.
 */
public enum FeatureCategory {

	eProtection,

	ePerformance,

	eAntitheft,
	
	ePrivacy,
	
	/**
	 * eNone is in neither category list kept by DeviceConfig.
	 */
	eNone
	
}
