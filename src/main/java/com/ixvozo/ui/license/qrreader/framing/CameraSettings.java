package com.ixvozo.ui.license.qrreader.framing;

import android.graphics.Point;

/**
 * Screen and camera preview sizes, in pixels, that FramingRectHelper scales between.
 */
public final class CameraSettings
{
	private final Point	screenResolution;
	private final Point	cameraResolution;

	public CameraSettings(Point screenResolution, Point cameraResolution)
	{
		this.screenResolution = screenResolution;
		this.cameraResolution = cameraResolution;
	}

	public Point getScreenResolution()
	{
		return screenResolution;
	}

	public Point getCameraResolution()
	{
		return cameraResolution;
	}
}
