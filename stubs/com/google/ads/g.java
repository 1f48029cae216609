// Stand-in for an obfuscated ad SDK type (an ad size); the SDK is not available here.
package com.google.ads;

/**
 * An ad size in density independent pixels.
 */
public class g
{
	// Standard banner, 320x50
	public static final g a = new g(320, 50);

	final int width;
	final int height;

	g(int width, int height)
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
