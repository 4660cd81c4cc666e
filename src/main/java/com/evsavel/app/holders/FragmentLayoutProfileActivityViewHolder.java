/*
 * Caches the views of a profile activity layout: a list, a sticky header with its own holder, a
 * loader, an empty-activity layer and a help-hand overlay with gesture circles. setViews must be
 * called with the inflated root before any view field is read.
 */
package com.evsavel.app.holders;

import android.view.View;
import android.widget.ListView;

import com.evsavel.app.R;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.TextView;

public class FragmentLayoutProfileActivityViewHolder {
	
	public ListView list;
	public StickyHeaderViewHolder mStickyHeaderViewHolder;
	public View mStickyView, FragmentLoader, NoActivityLayer, HelpHandLayer;
	public TextView HelpHandText;
	public ItemProfileActivityListItemViewHolder pictureHeader;
	public ImageView GestureCircleOuter, GestureCircleInner, HelpScreenHand;
	
	/**
	 * pictureHeader is created empty; its own setViews is not called here, so its view fields stay
	 * null until someone calls it.
	 */
	public FragmentLayoutProfileActivityViewHolder(){
		pictureHeader = new ItemProfileActivityListItemViewHolder();
	}
	
	public void setViews(View rootView) {
		mStickyView = rootView.findViewById(R.id.sticky);
    	// A new sticky holder is made on each call, so calling setViews again replaces the
    	// previous one.
    	mStickyHeaderViewHolder = new StickyHeaderViewHolder();
		mStickyHeaderViewHolder.setViews(mStickyView);
		list =(ListView) rootView.findViewById(R.id.list);
		FragmentLoader = rootView.findViewById(R.id.FragmentLoader);
		NoActivityLayer = rootView.findViewById(R.id.no_activity_layer);
		HelpHandLayer = rootView.findViewById(R.id.help_hand_layer);
		
		HelpHandText = (TextView)rootView.findViewById(R.id.help_hand_text);
		GestureCircleOuter = (ImageView)rootView.findViewById(R.id.gesture_circle_outer);
		GestureCircleInner = (ImageView)rootView.findViewById(R.id.gesture_circle_inner);
		HelpScreenHand = (ImageView)rootView.findViewById(R.id.help_screen_hand);
	}

}
