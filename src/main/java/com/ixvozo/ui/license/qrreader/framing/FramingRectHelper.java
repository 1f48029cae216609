/*
 * Computes a centered on-screen framing rectangle sized from the screen resolution, and the same
 * rectangle scaled into camera preview coordinates. Both getters are lazy and cache their result,
 * and the preview rectangle is derived from the screen one through getFramingRect. Once set,
 * neither is recomputed. Without a camera the screen rectangle is never built, so both getters
 * return null.
 */
package com.ixvozo.ui.license.qrreader.framing;

import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;

public final class FramingRectHelper
{
	private static final String	TAG	= FramingRectHelper.class.getSimpleName();

	private Camera				camera;
	private Rect				framingRect;
	private Rect				framingRectInPreview;
	private CameraSettings		settings;

	public FramingRectHelper(Camera camera, CameraSettings settings)
	{
		this.camera = camera;
		this.settings = settings;
	}

	public Rect getFramingRect()
	{
		// Built only on the first call; later calls return the cached instance.
		if (framingRect == null)
		{
			if (camera == null)
			{
				return null;
			}
			Point screenResolution = settings.getScreenResolution();

			// Three quarters of the screen, clamped to 240..600 wide and 240..400 high
			int width = screenResolution.x * 3 / 4;
			if (width < 240)
			{
				width = 240;
			}
			else if (width > 600)
			{
				width = 600;
			}
			int height = screenResolution.y * 3 / 4;
			if (height < 240)
			{
				height = 240;
			}
			else if (height > 400)
			{
				height = 400;
			}

			// Centers the box, e.g. a 1080x1920 screen gives width 810 clamped to 600 and height
			// 1440 clamped to 400, so left (1080-600)/2=240 and top (1920-400)/2=760.
			int leftOffset = (screenResolution.x - width) / 2;
			int topOffset = (screenResolution.y - height) / 2;
			framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
		}
		return framingRect;
	}

	public Rect getFramingRectInPreview()
	{
		if (framingRectInPreview == null)
		{
			Rect rect = getFramingRect();
			if (rect == null)
			{
				return null;
			}
			// Scale the on-screen rectangle to camera preview coordinates
			Rect previewRect = new Rect(rect);
			Point cameraResolution = settings.getCameraResolution();
			Point screenResolution = settings.getScreenResolution();
			// Each edge is scaled by camera/screen on its own axis, multiplying before dividing so
			// integer truncation happens once, e.g. left 240 with camera width 1920 and screen
			// width 1080 gives 460800/1080 = 426.
			previewRect.left = ((previewRect.left * cameraResolution.x) / screenResolution.x);
			previewRect.right = ((previewRect.right * cameraResolution.x) / screenResolution.x);
			previewRect.top = ((previewRect.top * cameraResolution.y) / screenResolution.y);
			previewRect.bottom = ((previewRect.bottom * cameraResolution.y) / screenResolution.y);

			framingRectInPreview = previewRect;
		}
		return framingRectInPreview;
	}

}
