/*
 * An enum with one constant: any non-null EventType is LIC_ET_UNDEFINED.
 */
package com.ixvozo.toolkit.license;

public enum EventType
{
	LIC_ET_UNDEFINED
}
