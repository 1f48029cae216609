// Stand-in for an obfuscated ad SDK type (an error code); the SDK is not available here.
package com.google.ads;

/**
 * Why no ad was received.
 */
public enum e_2
{
	INVALID_REQUEST,
	NO_FILL,
	NETWORK_ERROR,
	INTERNAL_ERROR
}
