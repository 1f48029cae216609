/*
 * Computes the framing rectangle on a 1080×1920 screen and in a 1920×1080 preview, and returns
 * null when no camera is given.
 */
package com.ixvozo.ui.license.qrreader.framing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The framing rectangle on the screen and in the camera preview.
 */
@RunWith(RobolectricTestRunner.class)
public class FramingRectHelperTest
{
	@Test
	public void framesThreeQuartersOfTheScreenScaledToThePreview()
	{
		CameraSettings settings = new CameraSettings(new Point(1080, 1920), new Point(1920, 1080));
		assertNull(new FramingRectHelper(null, settings).getFramingRect());

		FramingRectHelper helper = new FramingRectHelper(Camera.open(), settings);
		// A 600×400 rectangle centred on the screen: left (1080−600)/2 = 240, top (1920−400)/2 =
		// 760.
		assertEquals(new Rect(240, 760, 840, 1160), helper.getFramingRect());
		// Each edge is scaled per axis and truncated: x by 1920/1080 (240 → 426, 840 → 1493), y by
		// 1080/1920 (760 → 427, 1160 → 652).
		assertEquals(new Rect(426, 427, 1493, 652), helper.getFramingRectInPreview());
	}
}
