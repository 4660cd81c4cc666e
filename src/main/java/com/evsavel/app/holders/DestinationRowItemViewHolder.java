/*
 * Holds view references for a destination row of two Poi tiles, each with image, name and black
 * name bar, plus city, trip name and a rounded image.
 */
package com.evsavel.app.holders;

import android.view.View;
import android.widget.TextView;

import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.RoundedImageView;

public class DestinationRowItemViewHolder {

	public View rview, poi1, poi2, poi_name_black_bar_1, poi_name_black_bar_2;
	public ImageView PoiImage1, PoiImage2;
	public TextView PoiName1, PoiName2, PoiCity, tripName1;
	public RoundedImageView PoiRoundedImage;
	public View PoiMasterLayout;
	public View tripNameBlackBar1;

}
