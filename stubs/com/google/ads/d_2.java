// Stand-in for an obfuscated ad SDK type (an ad request); the SDK is not available here.
package com.google.ads;

/**
 * A request for an ad. Carries no options in this stand-in.
 */
public class d_2
{
	public d_2()
	{
	}
}
