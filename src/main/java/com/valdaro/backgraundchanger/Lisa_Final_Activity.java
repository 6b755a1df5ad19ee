/*
 * Hosts the final compositing screen, where a foreground image drawn by a SandboxView inside
 * rl_up_img sits over a background ImageView. Saving or sharing flattens the rlsave layout into a
 * PNG. Bottom-panel clicks show one of four panels (background strip, opacity bar, brightness bar,
 * effect list), and panelState tracks only the effect list. Picking an effect stores its name in
 * the shared effect field and runs LoadImage, which filters Lisa_Glob.bitErase off the UI thread
 * and swaps in a new SandboxView. A gallery background goes through two requests: request 1 copies
 * the picked image into mFileTemp, then request 2 decodes the cropped file.
 */
package com.valdaro.backgraundchanger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import eu.janmuller.android.simplecropimage.CropImage;

import helpers.CommonUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Lisa_Final_Activity extends Activity {

	Button bsave, bshare;
	TextView header;
	RelativeLayout rlsave, layout1, layout, rl_up_img, rl_sb_opecity,rl_sb_britnes;
	SeekBar sb_opecity, sb_britnes;
	ImageView iv_back_img;
	HorizontalScrollView hs_bg;
	HorizontalListView scrol_effect;
	Bitmap bp, bitback, bitmap;
	Animation in, out;
	/**
	 * panelState is 1 only while the effect strip is open; every other panel button sets it back
	 * to 0, so the next effect click opens the strip again.
	 */
	int panelState,progressC,progressB;
	/**
	 * Written on the UI thread by the effect list and read in LoadImage.doInBackground, so it must
	 * be set before the task is executed.
	 */
	String effect;
	int effectStep = 0;

	public static final int SELECT_PICTURE = 0;
	public static final int MEDIA_TYPE_IMAGE = 1;
	private static final String IMAGE_DIRECTORY_NAME = "Hello Camera";
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Scratch file for the gallery-to-crop chain: chosen in onCreate, filled in request 1, handed
	 * to the cropper, then decoded in request 2.
	 */
	File mFileTemp;
	Uri imageUri;
	Animation window_in, window_out;
	/**
	 * The current foreground view; each successful effect replaces it, and the brightness listener
	 * always talks to whichever instance is stored here.
	 */
	SandboxView view;
	LinearLayout rlbackimg;

	
	// / Get Real Path Of the Selected Image
	private String getRealPathFromURI(Uri contentUri) {
		Cursor cursor = getContentResolver().query(contentUri, null, null, null,
				null);
		cursor.moveToFirst();

		int idx = cursor
				.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		System.out.println("idx = " + idx);
		if (idx == -1) {

			return "null";
		} else {
			return cursor.getString(idx);
		}
	}

	// ~ Share Image ----------------------------
	@SuppressWarnings("deprecation")
	private void shareImg() {

		// With the drawing cache enabled, getDrawingCache returns a bitmap of everything currently
		// drawn inside rlsave, which is what gets written out.
		rlsave.setDrawingCacheEnabled(true);
		Bitmap bitmap = rlsave.getDrawingCache();
		// save the image to the app's folder on external storage
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/" + Lisa_Glob.app_name);
		myDir.mkdirs();
		// Sharing always uses one fixed file name and deletes any earlier copy first, so repeated
		// shares overwrite a single file.
		String fname = "Background_Changer.png";
		final File file = new File(myDir, fname);
		if (file.exists())
			file.delete();
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			FileOutputStream ostream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream);
			ostream.close();
			rlsave.setDrawingCacheEnabled(false);

		} catch (Exception e) {
			e.printStackTrace();
			// Any write failure returns before the share intent is built, so the chooser never
			// opens for a file that was not written.
			return;
		}
		Toast.makeText(getApplicationContext(), "Share Image",
				Toast.LENGTH_SHORT).show();
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		// The stream extra is a file Uri pointing at the PNG just written, and EXTRA_TEXT carries
		// the app name and the package name.
		Uri screenshotUri = Uri.fromFile(file);
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_TEXT, Lisa_Glob.app_name
				+ " Create By : " + Lisa_Glob.package_name);
		shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
		startActivity(Intent.createChooser(shareIntent, "Share image using"));

	}

	// ~ Save Image -------------------------
	@SuppressWarnings("deprecation")
	private void saveImg() {
		rlsave.setDrawingCacheEnabled(true);
		Bitmap bitmap = rlsave.getDrawingCache();
		// save the image to the app's folder on external storage
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/" + Lisa_Glob.app_name);
		myDir.mkdirs();
		// The millisecond timestamp in the name gives each save its own file, so saves do not
		// overwrite each other the way shares do.
		String fname = "Background_Changer"+System.currentTimeMillis()+".png";
		File file = new File(myDir, fname);
		if (file.exists())
			file.delete();
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			FileOutputStream ostream = new FileOutputStream(file);

			bitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream);

			ostream.close();
			rlsave.setDrawingCacheEnabled(false);
			Toast.makeText(getApplicationContext(), "Save Successfully",
					Toast.LENGTH_SHORT).show();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs after the try block whether or not the write succeeded, asking the media
		// scanner to index the new file so galleries can list it.
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(file);
		mediaScanIntent.setData(contentUri);
		this.sendBroadcast(mediaScanIntent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and cancelled crops fall through and leave everything unchanged.
		if (resultCode == RESULT_OK) {
			// Request 1 comes from the gallery pick in onbg; the picked content is copied byte for
			// byte into mFileTemp so the cropper gets a plain file path, then cropping starts.
			// Every exception, and OutOfMemoryError, is swallowed, which leaves the background
			// unchanged and starts no crop.
			if (requestCode == 1) {
				try {
					InputStream inputStream = getContentResolver()
							.openInputStream(data.getData());
					FileOutputStream fileOutputStream = new FileOutputStream(
							mFileTemp);
					copyStream(inputStream, fileOutputStream);
					fileOutputStream.close();
					inputStream.close();
					startCropImage();
				} catch (ArrayIndexOutOfBoundsException ae) {

				} catch (IndexOutOfBoundsException ee) {

				} catch (OutOfMemoryError oe) {

				} catch (NullPointerException ne1) {

				} catch (NumberFormatException nf) {

				}

				catch (Exception e) {

				}

			} else if (requestCode == 2) {

				// Request 2 is the crop result. A missing IMAGE_PATH extra ends here; otherwise
				// the cropped mFileTemp is decoded, stored in Lisa_Glob.bmp and shown as the
				// background.
				try {
					String path = data.getStringExtra(CropImage.IMAGE_PATH);
					if (path == null) {
						return;
					}
					bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());

					Lisa_Glob.bmp = bitmap;
					iv_back_img.setImageBitmap(bitmap);

				} catch (ArrayIndexOutOfBoundsException ae) {

				} catch (IndexOutOfBoundsException ee) {

				} catch (OutOfMemoryError oe) {

				} catch (NullPointerException ne1) {

				} catch (NumberFormatException nf) {

				}

				catch (Exception e) {

				}

			}

		}
	}

	// --------crop image--------
	private void startCropImage() {
		// Request code 2 routes the cropper's result back to the decode branch of
		// onActivityResult.
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra(CropImage.IMAGE_PATH, mFileTemp.getPath());
		intent.putExtra(CropImage.SCALE, true);

		intent.putExtra(CropImage.ASPECT_X, 0);
		intent.putExtra(CropImage.ASPECT_Y, 0);
		startActivityForResult(intent, 2);

	}

	// ----- Copy Stream
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		// Copies in 1024-byte chunks until read returns -1, writing only bytesRead bytes each
		// time, so a short final chunk of, say, 300 bytes writes no leftover buffer data. Neither
		// stream is closed here; the caller owns both.
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}

	}

	// ------------------Bottom Panel onclick-------------------------
	public void btm_onclick(View v) {
		// A panel button shows its own panel and hides the others, or hides its panel if it is
		// already shown. Save and share hide all four panels before capturing.
		switch (v.getId()) {
		case R.id.ivbg:
			
			
			if (hs_bg.getVisibility() == View.GONE) {
				rl_sb_britnes.setVisibility(View.GONE);
				rl_sb_opecity.setVisibility(View.GONE);
				scrol_effect.setVisibility(View.GONE);
			
				rl_sb_britnes.setVisibility(View.GONE);
				hs_bg.setVisibility(View.VISIBLE);
				panelState = 0;
			} else {
				hs_bg.setVisibility(View.GONE);
				scrol_effect.setVisibility(View.GONE);
				rl_sb_britnes.setVisibility(View.GONE);
				panelState = 0;
			}
			break;
		case R.id.ivopecity:
			if (rl_sb_opecity.getVisibility() == View.GONE) {
			
				rl_sb_britnes.setVisibility(View.GONE);
				rl_sb_opecity.setVisibility(View.VISIBLE);
				scrol_effect.setVisibility(View.GONE);
				
				hs_bg.setVisibility(View.GONE);
				panelState = 0;
			} else {
				rl_sb_opecity.setVisibility(View.GONE);
			
				scrol_effect.setVisibility(View.GONE);
				panelState = 0;
			}
			break;
		case R.id.ivbritnes:
			if (rl_sb_britnes.getVisibility() == View.GONE) {
				
				
				rl_sb_opecity.setVisibility(View.GONE);
				hs_bg.setVisibility(View.GONE);
				rl_sb_britnes.setVisibility(View.VISIBLE);
				scrol_effect.setVisibility(View.GONE);
				panelState = 0;
			} else {
				rl_sb_britnes.setVisibility(View.GONE);
				scrol_effect.setVisibility(View.GONE);
				panelState = 0;
			}
			break;
		case R.id.iveffect:
			try{
		{
			// toggle the effect strip
			if (panelState == 0) {
				// Opening the strip plays the out animation and closing it plays in. panelState,
				// not the strip's visibility, decides which branch runs.
				scrol_effect.startAnimation(out);
				scrol_effect.setVisibility(View.VISIBLE);
				hs_bg.setVisibility(View.GONE);
				rl_sb_opecity.setVisibility(View.GONE);
				rl_sb_britnes.setVisibility(View.GONE);
				panelState = 1;
				effectStep = 0;
			} else {
				panelState = 0;
				scrol_effect.startAnimation(in);
				scrol_effect.setVisibility(View.GONE);
				rl_sb_opecity.setVisibility(View.GONE);
				hs_bg.setVisibility(View.GONE);
				rl_sb_britnes.setVisibility(View.GONE);
				// After closing, the strip ends up INVISIBLE rather than GONE, which overrides the
				// earlier GONE.
				scrol_effect.setVisibility(View.INVISIBLE);
			}
		}
	}
	catch (OutOfMemoryError outOfMemoryError) {
	}
		catch (NullPointerException nullPointerException) {
		}
		catch (Exception e) {
		}

			break;

		case R.id.ivsave:
			rl_sb_britnes.setVisibility(View.GONE);
			rl_sb_opecity.setVisibility(View.GONE);
			hs_bg.setVisibility(View.GONE);
			
		
			scrol_effect.setVisibility(View.GONE);

			saveImg();

			break;
		case R.id.ivshare:
			rl_sb_britnes.setVisibility(View.GONE);
			rl_sb_opecity.setVisibility(View.GONE);
			hs_bg.setVisibility(View.GONE);
			scrol_effect.setVisibility(View.GONE);
			shareImg();
			// Share applies the push-down transition once the chooser has been started.
			overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
			break;

		default:
			break;
		}

	}

	public boolean isOnline() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
			return false;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lisa_final_activity);

		rl_up_img = (RelativeLayout) findViewById(R.id.rl_up_img);
		iv_back_img = (ImageView) findViewById(R.id.iv_back_img);
		hs_bg = (HorizontalScrollView) findViewById(R.id.hs_bg);
		rlsave = (RelativeLayout) findViewById(R.id.rlsave);
		rl_sb_opecity = (RelativeLayout) findViewById(R.id.rl_sb_opecity);
		rl_sb_britnes = (RelativeLayout) findViewById(R.id.rl_sb_brightnes);
		hs_bg = (HorizontalScrollView) findViewById(R.id.hs_bg);
		sb_opecity = (SeekBar) findViewById(R.id.sb_opecity);
		sb_britnes = (SeekBar) findViewById(R.id.sb_britness);

		scrol_effect = (HorizontalListView) findViewById(R.id.scrol_effect);
		in = AnimationUtils.loadAnimation(this, R.anim.in);
		out = AnimationUtils.loadAnimation(this, R.anim.out);

		CommonUtilities.GetBannerAds(this);
		CommonUtilities.GetiInterstitialAds(this);
		try{
			// The first foreground view uses Lisa_Glob.bitErase. If it fails to build, view stays
			// null and the brightness listener skips it.
			view = new SandboxView(this, Lisa_Glob.bitErase);
			rl_up_img.removeAllViews();
			rl_up_img.addView(view);
		}
		catch (OutOfMemoryError oe) {
			oe.printStackTrace();
		}catch (Exception e) {
		}
		// Opacity starts at the bar's maximum. The listener below maps progress to alpha as
		// progress / max, so 50 of 100 gives an alpha of 0.5. The listener is attached after this
		// call, so this initial value triggers no callback.
		sb_opecity.setProgress(sb_opecity.getMax());
		iv_back_img.setImageResource(R.drawable.back2);

		sb_opecity
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@SuppressLint("NewApi")
					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {

						float alpha = (float) progress / seekBar.getMax();
						rl_up_img
								.setAlpha(alpha);

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}
				});

		// The temp file goes on external storage when it is mounted and into app-private files
		// otherwise, so the crop chain still has a path without external storage.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		// Advt Initialise
		layout = (RelativeLayout) findViewById(R.id.adView);

		// List positions 0 to 10 map to the effect names that doInBackground checks; any other
		// position does nothing.
		scrol_effect.setAdapter(new Effect_Adapter(this));
		scrol_effect.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {

				Lisa_Glob.count_effect = 1;
				if (position == 0) {
					effect = "none";
					new LoadImage().execute(Lisa_Glob.bitErase);

				} else if (position == 1) {
					effect = "britness";
					new LoadImage().execute(Lisa_Glob.bitErase);

				} else if (position == 2) {
					effect = "contras";
					new LoadImage().execute(Lisa_Glob.bitErase);

				} else if (position == 3) {
					effect = "invert";
					new LoadImage().execute(Lisa_Glob.bitErase);

				} else if (position == 4) {
					effect = "cyan";
					new LoadImage().execute(Lisa_Glob.bitErase);
				} else if (position == 5) {
					effect = "yellow";
					new LoadImage().execute(Lisa_Glob.bitErase);
				} else if (position == 6) {
					effect = "boost";
					new LoadImage().execute(Lisa_Glob.bitErase);
				} else if (position == 7) {
					effect = "colorfilter";
					new LoadImage().execute(Lisa_Glob.bitErase);
				} else if (position == 8) {
					effect = "flea";
					new LoadImage().execute(Lisa_Glob.bitErase);

				} else if (position == 9) {
					effect = "depth32";
					new LoadImage().execute(Lisa_Glob.bitErase);
				} else if (position == 10) {
					effect = "tint";
					new LoadImage().execute(Lisa_Glob.bitErase);
				}

			}
		});
		
		sb_britnes.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The brightness bar is offset by 255, so progress 0 sends -255 to the view and
				// progress 255 sends 0.
				progressB = progress-255;
				if (view != null)
					view.setBrightProgress(progressB);
			}
		});
	}

	// ------------ onclick layout_bg ----------
	public void onbg(View v) {
		switch (v.getId()) {
		case R.id.bgalalry1:
			
		        try {
		            // pick a background image from the gallery
		        	Lisa_Glob.bmp =null;
		            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		            photoPickerIntent.setType("image/*");
		            startActivityForResult(photoPickerIntent, 1);
		        } catch (Exception e2) {
		    
		        }
			break;

		case R.id.bbg2:

			// The preset backgrounds set the ImageView directly and leave Lisa_Glob.bmp untouched.
			iv_back_img.setImageResource(R.drawable.back2);
			break;
		case R.id.bbg3:
			iv_back_img.setImageResource(R.drawable.back3);
			break;
		case R.id.bbg4:
			iv_back_img.setImageResource(R.drawable.back4);
			break;
		case R.id.bbg5:
			iv_back_img.setImageResource(R.drawable.back5);
			break;
		case R.id.bbg6:
			iv_back_img.setImageResource(R.drawable.back6);

			break;

		case R.id.bbg7:
			iv_back_img.setImageResource(R.drawable.back7);

			break;

		}

	}


	/**
	 * Creating file uri to store image/video
	 */
	public Uri getOutputMediaFileUri(int type) {
		return Uri.fromFile(getOutputMediaFile(type));
	}

	@SuppressLint("NewApi")
	private static File getOutputMediaFile(int type) {
		// External sdcard location
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				IMAGE_DIRECTORY_NAME);
		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
						+ IMAGE_DIRECTORY_NAME + " directory");
				return null;
			}
		}
		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
				.format(new Date(System.currentTimeMillis()));
		File mediaFile = null;
		// Only MEDIA_TYPE_IMAGE produces a file; any other type returns null, as does a failed
		// mkdirs.
		if (type == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		}
		return mediaFile;
	}

	
	/**
	 * Runs the selected filter on a background thread while a non-cancelable dialog is shown. The
	 * bitmap passed to execute is not read; each filter reads Lisa_Glob.bitErase directly.
	 */
	private class LoadImage extends AsyncTask<Bitmap, String, Bitmap> {
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Lisa_Final_Activity.this);
			pDialog.setMessage("Loading Image ....");
			pDialog.show();
			pDialog.setCancelable(false);
		}

		/**
		 * The result goes through the shared bp field. If no effect name matches or a filter
		 * throws, the method returns whatever bp already held from an earlier run, which is null
		 * if no filter has succeeded yet.
		 */
		protected Bitmap doInBackground(Bitmap... args) {
			try {
				if (effect == "invert") {
					bp = ApplyFilter.applyInvertEffect(Lisa_Glob.bitErase);
				}

				else if (effect == "tint") {
					bp = ApplyFilter.applyTintEffect(Lisa_Glob.bitErase, 100);
				}

				else if (effect == "britness") {
					bp = ApplyFilter.applyBrightnessEffect(Lisa_Glob.bitErase,
							80);
				}

				else if (effect == "boost") {

					bp = ApplyFilter.applyBoostEffect(Lisa_Glob.bitErase, 1,
							40.0F);
				}

				else if (effect == "colorfilter") {
					bp = ApplyFilter.applyColorFilterEffect(Lisa_Glob.bitErase,
							255.0, 0.0, 0.0);
				}

				else if (effect == "contras") {
					bp = ApplyFilter.applyContrastEffect(Lisa_Glob.bitErase, 10.0);
				}

				else if (effect == "yellow") {
					bp = ApplyFilter.applyShadingFilter(Lisa_Glob.bitErase,
							0xFFFFFF00);
				}

				else if (effect == "depth32") {
					bp = ApplyFilter.applyDecreaseColorDepthEffect(
							Lisa_Glob.bitErase, 32);
				}

				else if (effect == "flea") {
					bp = ApplyFilter.applyFleaEffect(Lisa_Glob.bitErase);
				}
				else if (effect == "cyan") {
					bp = ApplyFilter.applyShadingFilter(Lisa_Glob.bitErase,
							0xFF00FFFF);
				}
				else if (effect == "none") { 
					// "none" restores Lisa_Glob.original instead of reusing bitErase.
					bp = Lisa_Glob.original;
				}
				

			} catch (Exception e) {
				e.printStackTrace();
			}
			return bp;
		}

		/**
		 * Runs on the UI thread. A non-null result becomes a new SandboxView that replaces the old
		 * one, and from then on the brightness bar targets the new view. A null result shows a
		 * toast instead.
		 */
		protected void onPostExecute(Bitmap image) {
			if (image != null) { 
				view = new SandboxView(Lisa_Final_Activity.this, image);
				rl_up_img.removeAllViews();
				rl_up_img.addView(view);
				
				pDialog.dismiss();

			} else { 
				 pDialog.dismiss();
				Toast.makeText(Lisa_Final_Activity.this,
						"Image Does Not exist or Network Error",
						Toast.LENGTH_SHORT).show();
				
			}
		}
	}


	@Override
	public void onBackPressed() {
		// Goes back to Lisa_Edit_Activity with CLEAR_TOP, finishing this screen before starting
		// it, and uses the same push-down transition as sharing.
		Intent i = new Intent(getApplicationContext(),Lisa_Edit_Activity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(i);
		
		overridePendingTransition(R.anim.push_down_in,
				R.anim.push_down_out);
	}
	
	
}
