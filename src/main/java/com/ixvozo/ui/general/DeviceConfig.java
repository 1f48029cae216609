package com.ixvozo.ui.general;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class keeps configuration for the device feature-set:<br>
 * <ul>
 * <li>Device type {@link #deviceType} - this can be 
 * tablet, handheld or nook (android based walled garden)</li>
 * <li>Sets of feature categories and sets of features ({@link FeatureId}).</li>
 * </ul>
 */

public class DeviceConfig {
	
	/**
	 * Defaults to handheld; isTabletOrNook reads this mutable static each time it is called, so
	 * later assignments take effect.
	 */
	public static DeviceType deviceType = DeviceType.eHandheld;
	
	/**
	 * Copied into an ArrayList so the list can be resized, which the fixed-size Arrays.asList view
	 * alone does not allow.
	 */
	private static List allCategories = new ArrayList(
			Arrays.asList(
					new FeatureCategory[] {
							FeatureCategory.eProtection,
							FeatureCategory.ePerformance,
							FeatureCategory.eAntitheft,
							FeatureCategory.ePrivacy
							}
					)
			);
	
	private static FeatureId[] basicFeatures = { FeatureId.APP_LOCKER, 
												 FeatureId.BACKUP_APPS, 
												 FeatureId.PRIVACY_WIPE_DEVICE, 
												 FeatureId.PRIVACY_WIPE_DATA, 
												 FeatureId.PRIVACY_WIPE_SD
												 };
	/**
	 * Same as basicFeatures plus CALL_MESSAGE_FILTER.
	 */
	private static FeatureId[] fullFeatures = { FeatureId.APP_LOCKER, 
											FeatureId.BACKUP_APPS, 
											FeatureId.CALL_MESSAGE_FILTER, 
											FeatureId.PRIVACY_WIPE_DEVICE, 
											FeatureId.PRIVACY_WIPE_DATA, 
											FeatureId.PRIVACY_WIPE_SD
											 };
	/**
	 * Same order as allCategories, without eAntitheft.
	 */
	private static List categoriesWithoutAntitheft = new ArrayList(
			Arrays.asList(
					new FeatureCategory[] {
							FeatureCategory.eProtection,
							FeatureCategory.ePerformance,
							FeatureCategory.ePrivacy
							}
					)
			);
	
	/**
	 * Same as basicFeatures, without BACKUP_APPS.
	 */
	private static FeatureId[] wipeFeatures = {	FeatureId.APP_LOCKER, 
			 FeatureId.PRIVACY_WIPE_DEVICE, 
			 FeatureId.PRIVACY_WIPE_DATA, 
			 FeatureId.PRIVACY_WIPE_SD};
	
	public static boolean isTabletOrNook() {
		return deviceType == DeviceType.eTablet ||
				deviceType == DeviceType.eNook;
	}
	
}
