/*
 * Exercises the compose screen with a 20 by 10 FOREGROUND-coloured picture in both Lisa_Glob
 * foreground fields, set up again before every test by start. Button tests click views by id and
 * check visibility, drawables, written files and the intents the activity sent, read back through
 * Robolectric shadows. Touch and brightness tests render the first child of rl_up_img offscreen
 * with drawn and send it MotionEvents built by touch, so they check what the foreground view
 * actually paints.
 */
package com.valdaro.backgraundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

// The compose screen, with the foreground set in Lisa_Glob as the start sets it.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lisa_Final_ActivityTest {

	static final int FOREGROUND = Color.rgb(100, 150, 200);

	Lisa_Final_Activity activity;

	@Before
	public void start() {
		// The fields are set before buildActivity, which runs onCreate at once, in the same way
		// Lisa_Edit_Activity sets them before starting this screen.
		Bitmap picture = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		picture.eraseColor(FOREGROUND);
		Lisa_Glob.original = picture;
		Lisa_Glob.bitErase = picture;
		activity = Robolectric.buildActivity(Lisa_Final_Activity.class).setup().get();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private RelativeLayout layer() {
		return activity.findViewById(R.id.rl_up_img);
	}

	// The colour of the foreground layer at dx, dy from the centre of the screen.
	private int drawn(int dx, int dy) {
		View view = layer().getChildAt(0);
		// Because the bitmap matches the view's size, offsets are in the view's own coordinates,
		// and an offset that leaves the view makes getPixel throw.
		Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(drawn));
		return drawn.getPixel(view.getWidth() / 2 + dx, view.getHeight() / 2 + dy);
	}

	private int centre() {
		return drawn(0, 0);
	}

	// A touch on the foreground view with one finger at each x, y pair, relative to its centre.
	private void touch(int action, float... xy) {
		View view = layer().getChildAt(0);
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = view.getWidth() / 2f + xy[2 * i];
			at[i].y = view.getHeight() / 2f + xy[2 * i + 1];
		}
		// The event goes straight to the view, so coordinates are the view's own; the ones are x
		// and y precision, and the zeros are times, meta and button state, device, edge flags,
		// source and flags.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void eachToolButtonTogglesItsStrip() {
		int[] buttons = { R.id.ivbg, R.id.ivopecity, R.id.ivbritnes, R.id.iveffect };
		int[] strips = { R.id.hs_bg, R.id.rl_sb_opecity, R.id.rl_sb_brightnes, R.id.scrol_effect };
		for (int b = 0; b < buttons.length; b++) {
			// Buttons and strips pair by index: the first click must show strip b and no other,
			// and a second click on the same button must hide it.
			click(buttons[b]);
			for (int s = 0; s < strips.length; s++) {
				assertEquals(s == b, activity.findViewById(strips[s]).getVisibility() == View.VISIBLE);
			}
			click(buttons[b]);
			assertNotEquals(View.VISIBLE, activity.findViewById(strips[b]).getVisibility());
		}
	}

	@Test
	public void bundledBackgroundIsShown() {
		click(R.id.bbg3);
		ImageView back = activity.findViewById(R.id.iv_back_img);
		assertEquals(0xFF43A047, ((BitmapDrawable) back.getDrawable()).getBitmap().getPixel(0, 0));
	}

	@Test
	public void galleryBackgroundIsCroppedAndShown() throws Exception {
		ImageView back = activity.findViewById(R.id.iv_back_img);
		Object before = back.getDrawable();
		click(R.id.bgalalry1);
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		// A cancelled pick must leave the old drawable in place and start nothing more, in
		// particular no crop screen.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertSame(before, back.getDrawable());
		assertNull(shadowOf(activity).getNextStartedActivity());

		Bitmap picture = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/3");
		shadowOf(activity.getContentResolver()).registerInputStream(uri,
				new ByteArrayInputStream(png.toByteArray()));
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

		// An accepted pick must start the crop activity on mFileTemp; the crop screen built from
		// that intent answers RESULT_OK only if it can decode that file, which shows the activity
		// wrote the picked picture there.
		Intent crop = shadowOf(activity).getNextStartedActivity();
		assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
		assertEquals(activity.mFileTemp.getPath(), crop.getStringExtra(CropImage.IMAGE_PATH));
		Activity cropScreen = Robolectric.buildActivity(CropImage.class, crop).setup().get();
		assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());

		// Width 30 is the picked picture's, and the bitmap kept in Lisa_Glob.bmp must be the same
		// object the background view shows.
		assertEquals(30, Lisa_Glob.bmp.getWidth());
		assertSame(Lisa_Glob.bmp, ((BitmapDrawable) back.getDrawable()).getBitmap());
	}

	@Test
	public void opacitySliderSetsLayerAlpha() {
		SeekBar opacity = activity.findViewById(R.id.sb_opecity);
		// Half the slider's range must give alpha 0.5, which means alpha follows progress divided
		// by max.
		opacity.setProgress(opacity.getMax() / 2);
		assertEquals(0.5f, layer().getAlpha(), 0.001f);
	}

	@Test
	public void saveWritesNewFileAndScansIt() {
		click(R.id.ivsave);
		// The file name must contain a run of digits, and the first broadcast must ask the media
		// scanner to index that exact file.
		File[] saved = new File(Environment.getExternalStorageDirectory(), Lisa_Glob.app_name).listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("Background_Changer\\d+\\.png"));
		assertTrue(saved[0].length() > 0);
		Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(saved[0]), scan.getData());
	}

	@Test
	public void shareSendsWrittenFile() {
		click(R.id.ivshare);
		File shared = new File(Environment.getExternalStorageDirectory(),
				Lisa_Glob.app_name + "/Background_Changer.png");
		assertTrue(shared.length() > 0);
		// The started activity carries the ACTION_SEND intent inside EXTRA_INTENT, in the way a
		// chooser does.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(Lisa_Glob.app_name + " Create By : " + Lisa_Glob.package_name,
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backReturnsToStart() {
		activity.onBackPressed();
		Intent back = shadowOf(activity).getNextStartedActivity();
		assertEquals(Lisa_Edit_Activity.class.getName(), back.getComponent().getClassName());
		// With CLEAR_TOP, a Lisa_Edit_Activity already in the task is brought back and everything
		// above it is cleared.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void isOnlineFollowsActiveNetwork() {
		// The shadow connectivity manager reports an active network by default; once it reports
		// none, isOnline must return false.
		assertTrue(activity.isOnline());
		ConnectivityManager manager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(activity.isOnline());
	}

	@Test
	public void outputMediaFileUriNamesImage() {
		Uri uri = activity.getOutputMediaFileUri(Lisa_Final_Activity.MEDIA_TYPE_IMAGE);
		assertEquals("file", uri.getScheme());
		File file = new File(uri.getPath());
		assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Hello Camera"), file.getParentFile());
		assertTrue(file.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
	}

	@Test
	public void brightnessSliderDarkensAndBrightensForeground() {
		SeekBar brightness = activity.findViewById(R.id.sb_britness);
		assertEquals(FOREGROUND, centre());
		// The midpoint 255 leaves the colour unchanged, while 0 and 510 push every channel of 100,
		// 150, 200 past the clamp to black and to white, which is what an offset of progress minus
		// 255 would do.
		brightness.setProgress(0);
		assertEquals(Color.BLACK, centre());
		brightness.setProgress(510);
		assertEquals(Color.WHITE, centre());
		brightness.setProgress(255);
		assertEquals(FOREGROUND, centre());
	}

	@Test
	public void dragMovesForeground() {
		int width = layer().getChildAt(0).getWidth();
		touch(MotionEvent.ACTION_DOWN, 0, 0);
		// DOWN only records where the finger starts. The fitted 2:1 picture spans the view's full
		// width, so a move of one full width to the right puts its left edge at the view's right
		// edge and leaves the centre empty.
		touch(MotionEvent.ACTION_MOVE, width, 0);
		touch(MotionEvent.ACTION_UP, width, 0);
		assertEquals(Color.TRANSPARENT, centre());
	}

	@Test
	public void twoFingersTurnAndScaleForeground() {
		// The 2:1 foreground fits the width w, so it spans w / 4 above and below the centre.
		int quarter = layer().getChildAt(0).getWidth() / 4;
		assertEquals(Color.TRANSPARENT, drawn(0, -quarter - 10));
		touch(MotionEvent.ACTION_DOWN, -10, 0);
		// Pointer index 1 goes down at (10, 0) while finger 0 stays at (-10, 0), giving a span of
		// 20 and an angle of 0 around the view's centre.
		touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, -10, 0, 10, 0);
		// Both fingers swing to vertical about the same centre with the same span, which is a 90
		// degree turn at scale 1, so the picture now reaches w / 2 above the centre but only w / 4
		// to each side.
		touch(MotionEvent.ACTION_MOVE, 0, -10, 0, 10);
		assertEquals(FOREGROUND, drawn(0, -quarter - 10));
		assertEquals(Color.TRANSPARENT, drawn(quarter + 10, 0));
		// A span of 40 over the previous 20 doubles the scale with the angle unchanged, so the
		// sideways reach grows to w / 2.
		touch(MotionEvent.ACTION_MOVE, 0, -20, 0, 20);
		assertEquals(FOREGROUND, drawn(quarter + 10, 0));
	}

	@Test
	public void effectStripReplacesForeground() {
		// Any AsyncTask runs its background part inline on the test thread, and idling the main
		// looper then delivers whatever it posted back.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		click(R.id.iveffect);
		AdapterView<?> strip = activity.findViewById(R.id.scrol_effect);
		View before = layer().getChildAt(0);
		// Position 3 is Invert in Effect_Adapter.EFFECTS, so the layer must hold a new view whose
		// centre shows 155, 105, 55.
		strip.performItemClick(null, 3, 3);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotSame(before, layer().getChildAt(0));
		assertEquals(Color.rgb(155, 105, 55), centre());
		// Position 0, None, must restore the untouched FOREGROUND colour.
		strip.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(FOREGROUND, centre());
	}
}
