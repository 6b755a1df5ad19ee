package com.valdaro.backgraundchanger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

// The foreground layer: draws the picture, fitted and centred at first. One finger moves it,
// two fingers scale and turn it.
public class SandboxView extends View {

	private final Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	/**
	 * Filtering smooths the picture when it is scaled or turned.
	 */
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private float lastX, lastY, lastSpan, lastAngle;

	public SandboxView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	// Adds the offset (-255 to 255) to the red, green and blue of what is drawn.
	public void setBrightProgress(int progress) {
		paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[] {
				1, 0, 0, 0, progress,
				0, 1, 0, 0, progress,
				0, 0, 1, 0, progress,
				0, 0, 0, 1, 0 })));
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Fits the whole picture and centres it, dropping any placement. A 20 by 10 picture in 400
		// by 600 scales by 20 and moves down 200.
		float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
		matrix.setScale(scale, scale);
		matrix.postTranslate((w - bitmap.getWidth() * scale) / 2,
				(h - bitmap.getHeight() * scale) / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, matrix, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// The first two fingers that stay down; one being lifted no longer counts.
		int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
		float[] p = new float[4];
		int n = 0;
		for (int i = 0; i < event.getPointerCount() && n < 2; i++) {
			if (i != lifted) {
				p[2 * n] = event.getX(i);
				p[2 * n + 1] = event.getY(i);
				n++;
			}
		}
		// With one finger, the point is that finger, and span and angle are 0.
		float x = n == 2 ? (p[0] + p[2]) / 2 : p[0];
		float y = n == 2 ? (p[1] + p[3]) / 2 : p[1];
		float span = n == 2 ? (float) Math.hypot(p[2] - p[0], p[3] - p[1]) : 0;
		float angle = n == 2 ? (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0])) : 0;
		// Only a move changes the placement: a finger put down or lifted starts a new gesture.
		if (action == MotionEvent.ACTION_MOVE) {
			matrix.postTranslate(x - lastX, y - lastY);
			// lastSpan is 0 after an event with one finger, so this check also keeps the ratio
			// from dividing by zero.
			if (n == 2 && lastSpan > 0) {
				// Scaling and turning about the fingers' midpoint keeps that point under them.
				matrix.postScale(span / lastSpan, span / lastSpan, x, y);
				matrix.postRotate(angle - lastAngle, x, y);
			}
			invalidate();
		}
		// These are stored after every event, down and up included, so the next move is measured
		// from here.
		lastX = x;
		lastY = y;
		lastSpan = span;
		lastAngle = angle;
		// Consuming the down event is what brings the later moves to this view.
		return true;
	}
}
