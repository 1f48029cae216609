// Stand-in for the ad SDK's AdListener (the SDK is not on the registry).
package com.google.ads;

/**
 * Callbacks about an ad.
 */
public interface AdListener
{
	void onPresentScreen(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	void onDismissScreen(Ad ad);

	// The ad was clicked: the user leaves for the ad
	void onLeaveApplication(Ad ad);

	void onReceiveAd(Ad ad);
}
