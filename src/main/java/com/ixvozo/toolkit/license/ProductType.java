/*
 * An enum with one constant: any non-null ProductType is LIC_AVG_UNKNOWN.
 */
package com.ixvozo.toolkit.license;

public enum ProductType
{
	LIC_AVG_UNKNOWN
}
