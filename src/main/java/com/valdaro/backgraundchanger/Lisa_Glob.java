package com.valdaro.backgraundchanger;

import android.graphics.Bitmap;

// Values shared between the app's screens.
public class Lisa_Glob {

	/**
	 * This also names the folder under external storage that saves and shares write into.
	 */
	public static String app_name = "Background Changer";
	public static String package_name = "com.valdaro.backgraundchanger";

	// The gallery background chosen on the compose screen.
	public static Bitmap bmp;
	// The foreground picture, and the same picture untouched by effects.
	public static Bitmap bitErase, original;
	public static int count_effect;
}
