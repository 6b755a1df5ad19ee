// Stand-in for the crop library, which Maven Central does not serve: it keeps the whole
// picture at IMAGE_PATH as the crop, writes it back there and returns that path.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;

public class CropImage extends Activity {

	public static final String IMAGE_PATH = "image-path";
	public static final String SCALE = "scale";
	public static final String ASPECT_X = "aspectX";
	public static final String ASPECT_Y = "aspectY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This stub shows no crop frame and ignores SCALE, ASPECT_X and ASPECT_Y. The library lets
		// the user choose an area and saves only that.
		String path = getIntent().getStringExtra(IMAGE_PATH);
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		// An unreadable picture leaves the result cancelled, the activity's default.
		if (bitmap != null) {
			try {
				FileOutputStream out = new FileOutputStream(path);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
				setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, path));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		finish();
	}
}
