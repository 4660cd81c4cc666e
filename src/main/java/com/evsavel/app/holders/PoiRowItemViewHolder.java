/*
 * Holds view references for a row that can show two Poi or trip tiles, each with image, name,
 * distance, selection, trip name, Poi count, buy button and progress. It also holds a destination
 * header with title, subtitle and buy button, an owner image, and the first and last home row
 * views. Every field is public and assigned by the code that inflates the row, since nothing here
 * looks views up.
 */
package com.evsavel.app.holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.components.TextView;

public class PoiRowItemViewHolder {

	public View rview, poi1, poi2, poi_name_black_bar_1, poi_name_black_bar_2, trip_black_bg_1, trip_black_bg_2, 
										callejeros_red_layer, TripUsersScroll, item_destination_save_map_buttons;
	public ImageView PoiImage1, PoiImage2, DestinationImage;
	public TextView PoiName1, PoiName2, PoiDistance1, PoiDistance2, PoiSelection1, PoiSelection2, 
						trip_name_1, trip_name_2, trip_total_pois_1, trip_total_pois_2, 
						buy_button_1, buy_button_2, DestinationTitle, DestinationSubtitle, BuyButton;
	public int position;
	public View buy_progress_2, buy_progress_1;
	public RoundedImageView ownerImage, PoiImage;
	public FrameLayout linearview;
	public View last_row_home, first_row_home;
	public RelativeLayout TripBlackBackground1, TripBlackBackground2;

}
