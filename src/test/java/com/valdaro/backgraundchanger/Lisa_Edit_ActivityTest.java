/*
 * Drives the start activity through Robolectric: setup runs onCreate, whose picker intent is read
 * back as the next started activity, and receiveResult then feeds the gallery's answer into
 * onActivityResult.
 */
package com.valdaro.backgraundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.RelativeLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// The start: Lisa_Edit_Activity asks the gallery for the foreground and opens the compose screen.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lisa_Edit_ActivityTest {

	@Test
	public void pickedPictureOpensComposeScreen() {
		Bitmap picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri uri = Uri.parse("content://media/external/images/media/7");

		Activity start = Robolectric.buildActivity(Lisa_Edit_Activity.class).setup().get();
		// The stream is registered before receiveResult, because the activity decodes it during
		// that call.
		shadowOf(start.getContentResolver()).registerInputStream(uri,
				new ByteArrayInputStream(png.toByteArray()));
		Intent pick = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());

		shadowOf(start).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		// Width 8 and a red pixel show that the PNG bytes made it through the content resolver and
		// BitmapFactory.
		assertEquals(8, Lisa_Glob.bitErase.getWidth());
		assertEquals(Color.RED, Lisa_Glob.bitErase.getPixel(3, 3));
		assertSame(Lisa_Glob.bitErase, Lisa_Glob.original);
		Intent compose = shadowOf(start).getNextStartedActivity();
		assertEquals(Lisa_Final_Activity.class.getName(), compose.getComponent().getClassName());

		// The compose screen is built from the exact intent the start activity sent, and its
		// foreground layer must hold a SandboxView as its first child.
		Activity screen = Robolectric.buildActivity(Lisa_Final_Activity.class, compose).setup().get();
		RelativeLayout layer = screen.findViewById(R.id.rl_up_img);
		assertTrue(layer.getChildAt(0) instanceof SandboxView);
	}

	@Test
	public void cancelledPickFinishes() {
		Activity start = Robolectric.buildActivity(Lisa_Edit_Activity.class).setup().get();
		// RESULT_CANCELED with no data is one of the cases in which onActivityResult finishes
		// instead of starting the compose screen.
		shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivity(),
				Activity.RESULT_CANCELED, null);
		assertTrue(start.isFinishing());
	}
}
