/*
 * Runs every effect over a 2 by 1 bitmap holding one opaque (100, 150, 200) pixel and one
 * transparent pixel, with native graphics so getPixel returns real colours, and compares the
 * opaque pixel with values worked out by hand.
 */
package com.valdaro.backgraundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplyFilterTest {

	// Checks the filtered colour of the opaque pixel, and that the transparent one stays so.
	private static void check(Bitmap src, Bitmap out, int red, int green, int blue) {
		assertNotSame(src, out);
		assertEquals(2, out.getWidth());
		assertEquals(Color.rgb(red, green, blue), out.getPixel(0, 0));
		assertEquals(0, Color.alpha(out.getPixel(1, 0)));
	}

	@Test
	public void filtersChangeChannelsAndKeepAlpha() {
		Bitmap src = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
		src.setPixel(0, 0, Color.rgb(100, 150, 200));
		src.setPixel(1, 0, Color.TRANSPARENT);

		check(src, ApplyFilter.applyInvertEffect(src), 155, 105, 55);
		check(src, ApplyFilter.applyBrightnessEffect(src, 80), 180, 230, 255);
		// -120 takes red to -20, which is clamped to 0.
		check(src, ApplyFilter.applyBrightnessEffect(src, -120), 0, 30, 80);
		check(src, ApplyFilter.applyContrastEffect(src, 10.0), 94, 155, 215);
		check(src, ApplyFilter.applyShadingFilter(src, 0xFFFFFF00), 100, 150, 0);
		check(src, ApplyFilter.applyShadingFilter(src, 0xFF00FFFF), 0, 150, 200);
		check(src, ApplyFilter.applyBoostEffect(src, 1, 40.0F), 140, 150, 200);
		check(src, ApplyFilter.applyBoostEffect(src, 3, 40.0F), 100, 150, 255);
		check(src, ApplyFilter.applyColorFilterEffect(src, 255.0, 0.0, 0.0), 255, 0, 0);
		// Each channel lands on a multiple of 32 minus 1: 100 gives 95, 150 gives 159, 200 gives
		// 191.
		check(src, ApplyFilter.applyDecreaseColorDepthEffect(src, 32), 95, 159, 191);
		check(src, ApplyFilter.applyTintEffect(src, 120), 200, 100, 150);

		Bitmap flea = ApplyFilter.applyFleaEffect(src);
		int noisy = flea.getPixel(0, 0);
		// The noise is random, so only the source's bits are checked: OR can add bits, but none of
		// the original ones may be missing.
		assertEquals(Color.rgb(100, 150, 200), noisy & Color.rgb(100, 150, 200));
		assertEquals(0, Color.alpha(flea.getPixel(1, 0)));
	}
}
