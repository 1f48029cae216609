// Stand-in for an obfuscated ad SDK type (the ad listener); the SDK is not available here.
package com.google.ads;

/**
 * Callbacks about an ad.
 */
public interface c_2
{
	// A full screen for the ad was presented
	void a(a_2 ad);

	// Receiving an ad failed
	void a(a_2 ad, e_2 error);

	// The full screen for the ad was dismissed
	void b(a_2 ad);

	// The ad was clicked (the user leaves for the ad)
	void c(a_2 ad);

	// An ad was received
	void d(a_2 ad);
}
