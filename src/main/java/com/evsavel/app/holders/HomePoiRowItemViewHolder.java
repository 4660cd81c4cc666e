/*
 * Holds view references for a home row of two Poi tiles, each with image, name, distance,
 * selection text and black name bar, plus the row position.
 */
package com.evsavel.app.holders;

import android.view.View;
import android.widget.TextView;

import com.evsavel.app.components.ImageView;

public class HomePoiRowItemViewHolder {

	public View rview, poi1, poi2, poi_name_black_bar_1, poi_name_black_bar_2;
	public ImageView PoiImage1, PoiImage2;
	public TextView PoiName1, PoiName2, PoiDistance1, PoiDistance2, PoiSelection1, PoiSelection2;
	public int position;

}
