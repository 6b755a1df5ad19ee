/*
 * Every effect follows one path: pixels copies the source into a row-major int array whose stride
 * is the width, a loop rewrites each entry, and bitmap writes the array into a newly created
 * ARGB_8888 bitmap, so src itself is only read. Most loops compute red, green and blue as doubles
 * and pass them through argb for rounding and clamping, while shading and flea work on the packed
 * int with bit masks. applyBoostEffect only chooses per-channel factors for
 * applyColorFilterEffect.
 */
package com.valdaro.backgraundchanger;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

// The effects of the effect strip. Each returns a new bitmap of the source's size and keeps
// every pixel's alpha; channels are held to 0 to 255.
public class ApplyFilter {

	private static int[] pixels(Bitmap src) {
		int[] pixels = new int[src.getWidth() * src.getHeight()];
		src.getPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
		return pixels;
	}

	private static Bitmap bitmap(Bitmap src, int[] pixels) {
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		out.setPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
		return out;
	}

	private static int argb(int pixel, double red, double green, double blue) {
		return Color.argb(Color.alpha(pixel), clamp(red), clamp(green), clamp(blue));
	}

	/**
	 * Clamps before rounding, so 255.4 gives 255 and -3 gives 0.
	 */
	private static int clamp(double value) {
		return (int) Math.round(Math.max(0, Math.min(255, value)));
	}

	public static Bitmap applyInvertEffect(Bitmap src) {
		int[] p = pixels(src);
		for (int i = 0; i < p.length; i++) {
			p[i] = argb(p[i], 255 - Color.red(p[i]), 255 - Color.green(p[i]), 255 - Color.blue(p[i]));
		}
		return bitmap(src, p);
	}

	public static Bitmap applyBrightnessEffect(Bitmap src, int value) {
		int[] p = pixels(src);
		for (int i = 0; i < p.length; i++) {
			p[i] = argb(p[i], Color.red(p[i]) + value, Color.green(p[i]) + value,
					Color.blue(p[i]) + value);
		}
		return bitmap(src, p);
	}

	public static Bitmap applyContrastEffect(Bitmap src, double value) {
		// Squares the scaled value: 10 gives 1.1 squared = 1.21, 0 gives 1 and leaves colours as
		// they are, and -100 gives 0, which sets every channel to 128.
		double factor = Math.pow((100 + value) / 100, 2);
		int[] p = pixels(src);
		for (int i = 0; i < p.length; i++) {
			p[i] = argb(p[i], contrast(Color.red(p[i]), factor),
					contrast(Color.green(p[i]), factor), contrast(Color.blue(p[i]), factor));
		}
		return bitmap(src, p);
	}

	private static double contrast(int channel, double factor) {
		return ((channel / 255.0 - 0.5) * factor + 0.5) * 255;
	}

	public static Bitmap applyShadingFilter(Bitmap src, int shadingColor) {
		int[] p = pixels(src);
		for (int i = 0; i < p.length; i++) {
			// OR-ing the alpha byte into the mask keeps each pixel's alpha, so only colour bits
			// are ANDed: 0xFFFFFF00 clears blue and 0xFF00FFFF clears red.
			p[i] &= shadingColor | 0xFF000000;
		}
		return bitmap(src, p);
	}

	// type 1 boosts red, 2 green, 3 blue.
	public static Bitmap applyBoostEffect(Bitmap src, int type, float percent) {
		// Percent 40 gives 1.4; a type outside 1 to 3 leaves all three factors at 1, which yields
		// an unchanged copy.
		double factor = 1 + percent / 100;
		return applyColorFilterEffect(src, type == 1 ? factor : 1, type == 2 ? factor : 1,
				type == 3 ? factor : 1);
	}

	public static Bitmap applyColorFilterEffect(Bitmap src, double red, double green, double blue) {
		int[] p = pixels(src);
		for (int i = 0; i < p.length; i++) {
			p[i] = argb(p[i], Color.red(p[i]) * red, Color.green(p[i]) * green,
					Color.blue(p[i]) * blue);
		}
		return bitmap(src, p);
	}

	public static Bitmap applyDecreaseColorDepthEffect(Bitmap src, int bitOffset) {
		int[] p = pixels(src);
		for (int i = 0; i < p.length; i++) {
			p[i] = argb(p[i], depth(Color.red(p[i]), bitOffset),
					depth(Color.green(p[i]), bitOffset), depth(Color.blue(p[i]), bitOffset));
		}
		return bitmap(src, p);
	}

	private static int depth(int channel, int bitOffset) {
		// Adds half a step, cuts down to a multiple of bitOffset and subtracts 1: with 32, red 100
		// gives 116 - 20 - 1 = 95, and channel 0 gives -1, which argb clamps to 0. A bitOffset of
		// 0 makes % throw ArithmeticException.
		int value = channel + bitOffset / 2;
		return value - value % bitOffset - 1;
	}

	public static Bitmap applyFleaEffect(Bitmap src) {
		Random random = new Random();
		int[] p = pixels(src);
		for (int i = 0; i < p.length; i++) {
			// OR only adds bits, so each channel can rise but never fall, and the masked noise
			// leaves alpha as it was.
			p[i] |= random.nextInt() & 0x00FFFFFF;
		}
		return bitmap(src, p);
	}

	public static Bitmap applyTintEffect(Bitmap src, int degree) {
		float[] hsv = new float[3];
		int[] p = pixels(src);
		for (int i = 0; i < p.length; i++) {
			Color.colorToHSV(p[i], hsv);
			hsv[0] = (hsv[0] + degree) % 360;
			p[i] = Color.HSVToColor(Color.alpha(p[i]), hsv);
		}
		return bitmap(src, p);
	}
}
