/*
 * Serves the fixed EFFECTS names to the effect strip, with each position used as both the item and
 * its id, so the array's order decides which effect a tap at that position runs.
 */
package com.valdaro.backgraundchanger;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

// The items of the effect strip, in the order Lisa_Final_Activity's onItemClick reads them.
public class Effect_Adapter extends BaseAdapter {

	static final String[] EFFECTS = { "None", "Brightness", "Contrast", "Invert", "Cyan",
			"Yellow", "Boost", "Color Filter", "Flea", "Color Depth 32", "Tint" };

	Context context;

	public Effect_Adapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return EFFECTS.length;
	}

	@Override
	public Object getItem(int position) {
		return EFFECTS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled TextView when one is passed and sets padding, colour and text on it
		// every time, so a reused view never keeps a stale name.
		TextView tv = convertView instanceof TextView ? (TextView) convertView
				: new TextView(context);
		tv.setPadding(24, 16, 24, 16);
		tv.setTextColor(Color.WHITE);
		tv.setText(EFFECTS[position]);
		return tv;
	}
}
