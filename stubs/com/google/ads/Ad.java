// Stand-in for the ad SDK's Ad type (the SDK is not on the registry).
package com.google.ads;

/**
 * Something that shows ads; passed to the listener callbacks.
 */
public interface Ad
{
}
