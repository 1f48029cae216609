package com.ixvozo.toolkit.license;

/**
 * Returns its argument unchanged.
 */
public class Identity {
	/**
	 * Returns the same reference, so a null argument comes back as null.
	 */
	public static String identity(String var) { return var; }
}
