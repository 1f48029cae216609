/*
 * An enum with one constant: any non-null Expiration is LIC_EX_UNDEFINED.
 */
package com.ixvozo.toolkit.license;

public enum Expiration
{
	LIC_EX_UNDEFINED
}
