// Stand-in for the ad SDK's AdSize (the SDK is not on the registry).
package com.google.ads;

/**
 * An ad size in density independent pixels.
 */
public class AdSize
{
	// Standard banner, 320x50
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	AdSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	@Override
	public String toString()
	{
		return width + "x" + height;
	}
}
