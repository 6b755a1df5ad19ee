/*
 * Opens the image picker as soon as the activity is created, then decodes the picked content URI
 * into a bitmap and, if that worked, stores it in Lisa_Glob and starts the compose screen.
 */
package com.valdaro.backgraundchanger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.InputStream;

// The app's start: asks the gallery for the foreground picture and opens the compose screen.
public class Lisa_Edit_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		startActivityForResult(photoPickerIntent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap bitmap = null;
		// A cancelled pick or an empty result skips decoding, and any exception while reading
		// leaves bitmap null, so each of these ends in finish below.
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			try {
				InputStream inputStream = getContentResolver().openInputStream(data.getData());
				bitmap = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (bitmap == null) {
			finish();
			return;
		}
		// Both fields get the same object.
		Lisa_Glob.original = bitmap;
		Lisa_Glob.bitErase = bitmap;
		startActivity(new Intent(this, Lisa_Final_Activity.class));
	}
}
