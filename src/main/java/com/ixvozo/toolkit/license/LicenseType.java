/*
 * An enum with one constant: any non-null LicenseType is LIC_LT_INVALID.
 */
package com.ixvozo.toolkit.license;

public enum LicenseType
{
	LIC_LT_INVALID
}
