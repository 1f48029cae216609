/*
 * An enum with one constant: any non-null Duration is LIC_DTD_SIXTY.
 */
package com.ixvozo.toolkit.license;

public enum Duration
{
	LIC_DTD_SIXTY
}
