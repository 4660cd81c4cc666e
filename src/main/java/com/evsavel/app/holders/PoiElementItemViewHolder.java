package com.evsavel.app.holders;

import android.view.View;
import android.widget.TextView;

import com.evsavel.app.components.ImageView;

/**
 * Holder for a single POI or trip tile and its list position.
 */
public class PoiElementItemViewHolder {

	public View poi1;
	public ImageView poiImage;
	public TextView poiName, poiDistance, poiSelection;
	public int position;
	public View poiNameBlackBar;
	public TextView tripName, buyButton, tripTotalPois;
	public View buyProgress;
	public View tripBlackBg;


}
