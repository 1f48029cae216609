// Stand-in for the ad SDK's AdRequest (the SDK is not on the registry).
package com.google.ads;

/**
 * A request for an ad. Carries no options in this stand-in.
 */
public class AdRequest
{
	/**
	 * Why no ad was received.
	 */
	public enum ErrorCode
	{
		INVALID_REQUEST,
		NO_FILL,
		NETWORK_ERROR,
		INTERNAL_ERROR
	}

	public AdRequest()
	{
	}
}
