package com.valdaro.backgraundchanger;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

// The effect strip: the platform's Gallery shows the adapter's items side by side, scrolls them
// sideways and reports a tapped item to its OnItemClickListener.
@SuppressWarnings("deprecation")
public class HorizontalListView extends Gallery {

	/**
	 * Layout inflation calls the two-argument constructor, so without it the strip could not be
	 * declared in XML.
	 */
	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
