/*
 * An enum with one constant: any non-null Preparation is LIC_PREP_CUSTOM.
 */
package com.ixvozo.toolkit.license;

public enum Preparation
{
	LIC_PREP_CUSTOM
}
