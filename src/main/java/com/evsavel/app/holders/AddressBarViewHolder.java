/*
 * Plain holder of view references for an address bar row: title and subtitle text, a progress bar,
 * a button image and the row position.
 */
package com.evsavel.app.holders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsavel.app.components.ImageView;

public class AddressBarViewHolder {

	public View address_bar_layout;
	public TextView locationTitle, locationSubtitle;
	public ProgressBar location_progress_bar;
	public ImageView location_button_image;
	public int position;

}
