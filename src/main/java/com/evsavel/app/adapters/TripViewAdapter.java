/*
 * Shows a trip's elements in a list, choosing a phone or a tablet row layout from a tablet check
 * made once in the constructor. Both layouts tag a row view with its TripElement and show the name
 * with stopwords removed. Selection level "1" or "2" shows a label and uses the taller black-bar
 * height. Images load asynchronously through ImageWorker. The public FullTrip can be replaced
 * through setData or reset by clearResults, and both methods notify the list so it rebinds.
 */
package com.evsavel.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evsavel.app.R;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.entities.Poi;
import com.evsavel.app.holders.PoiElementItemViewHolder;
import com.evsavel.app.holders.PoiRowItemViewHolder;
import com.evsavel.app.model.FullTrip;
import com.evsavel.app.model.Picture;
import com.evsavel.app.model.TripElement;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

public class TripViewAdapter extends BaseAdapter {

	public FullTrip mFullTrip;
	private Context mContext;
	private int elementHeight;
	private Boolean isTablet = false;
	/**
	 * Public flag that no code here reads.
	 */
	public Boolean from_store = false;

	public TripViewAdapter(Context context, FullTrip data) {
		this.mFullTrip = data;
		this.mContext = context;
		// The height is computed once and reused to size the image and derive the black-bar
		// heights in both layouts.
		this.elementHeight = Utilities.getPoiElementHeight(mContext);
		this.isTablet =Utilities.isTablet(mContext);
	}

	/**
	 * Replaces the trip with a fresh FullTrip and notifies the list, so the list shows whatever a
	 * new FullTrip reports as its count.
	 */
	public void clearResults() {
		mFullTrip = new FullTrip();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mFullTrip.getCount();
	}

	@Override
	public TripElement getItem(int position) {
		return mFullTrip.getTripElement(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private View getPhoneView(int position, View convertView, ViewGroup parent) {

		final TripElement mTripElement = getItem(position);
		PoiElementItemViewHolder holder;

		if (convertView == null) {
			holder = new PoiElementItemViewHolder();
			convertView = View.inflate(mContext, R.layout.item_poi_element, null);
			holder.poi1 = convertView
					.findViewById(R.id.RView);
			holder.poiName = (TextView) convertView
					.findViewById(R.id.poiName);
			holder.poiImage = (com.evsavel.app.components.ImageView) convertView
					.findViewById(R.id.poiImage);
			holder.poiSelection = (TextView) convertView
					.findViewById(R.id.poiSelection);
			holder.poiNameBlackBar = convertView
					.findViewById(R.id.poiNameBlackBar);
			// The image height is fixed only when a row is created, because recycled rows keep it.
			holder.poiImage.getLayoutParams().height = elementHeight;
			convertView.setTag(holder);
		} else {
			holder = (PoiElementItemViewHolder) convertView.getTag();
		}

		// Any exception while binding is silently swallowed, and the row is returned as far as it
		// got.
		try {
			holder.poi1.setTag(mTripElement);
			
			holder.poiName.setText(Poi.removeStopwords(mContext,
					mTripElement.NAME));
	
			// The levels are compared as strings with the literal first, so a null level falls to
			// the default branch instead of throwing.
			if ("1".equals(mTripElement.SELECTION_LEVEL)) {
	
				holder.poiNameBlackBar.getLayoutParams().height = Utilities
						.getPoiElementBlackBarSelectionHeight(elementHeight);
				holder.poiSelection.setVisibility(View.VISIBLE);
				holder.poiSelection.setText(mContext.getResources()
						.getString(R.string.PoiCellSpecialLabel));
	
			} else if ("2".equals(mTripElement.SELECTION_LEVEL)) {
	
				holder.poiNameBlackBar.getLayoutParams().height = Utilities
						.getPoiElementBlackBarSelectionHeight(elementHeight);
				holder.poiSelection.setVisibility(View.VISIBLE);
				holder.poiSelection.setText(mContext.getResources()
						.getString(R.string.PoiCellSpecial2Label));
	
			} else {
	
				holder.poiNameBlackBar.getLayoutParams().height = Utilities
						.getPoiElementBlackBarHeight(elementHeight);
				holder.poiSelection.setVisibility(View.GONE);
	
			}
	
			ImageWorker.getInstance().displayImage(
					mTripElement.THUMBNAIL, holder.poiImage);
			
			Utilities.log(mTripElement.NAME + " "
					+ mTripElement.THUMBNAIL);
			
		} catch (Exception e) {
		}
		return convertView;
	}

	private View getTabletView(int position, View convertView, ViewGroup parent) {
        
		PoiRowItemViewHolder holder;

		if (convertView == null) {

			holder = new PoiRowItemViewHolder();
			convertView = View.inflate(mContext,
					R.layout.item_poi_row, null);
			holder.rview = convertView
					.findViewById(R.id.rview);
			holder.poi_name_black_bar_1 = convertView
					.findViewById(R.id.poiNameBlackBar);
			holder.poi1 = convertView
					.findViewById(R.id.PoiMasterLayout);
			holder.PoiName1 = (TextView) convertView
					.findViewById(R.id.poiName);
			holder.PoiImage = (RoundedImageView) convertView
					.findViewById(R.id.poiImage);
			holder.PoiSelection1 = (TextView) convertView
					.findViewById(R.id.poiSelection);

			convertView.setTag(holder);
		} else {
			holder = (PoiRowItemViewHolder) convertView.getTag();
		}
		
		final TripElement mTripElement = getItem(position);

		try {
			
			holder.poi1.setTag(mTripElement);
			
			holder.PoiName1.setText(Poi.removeStopwords(mContext,
					mTripElement.NAME));

			if ("1".equals(mTripElement.SELECTION_LEVEL)) {

				holder.poi_name_black_bar_1.getLayoutParams().height = Utilities
						.getPoiElementBlackBarSelectionHeight(elementHeight);
				if (mContext != null && holder.PoiSelection1 != null) {
					holder.PoiSelection1.setVisibility(View.VISIBLE);
					holder.PoiSelection1.setText(mContext.getResources()
							.getString(R.string.PoiCellSpecialLabel));
				}
			} else if ("2".equals(mTripElement.SELECTION_LEVEL)) {

				holder.poi_name_black_bar_1.getLayoutParams().height = Utilities
						.getPoiElementBlackBarSelectionHeight(elementHeight);
				if (mContext != null && holder.PoiSelection1 != null) {
					holder.PoiSelection1.setVisibility(View.VISIBLE);
					holder.PoiSelection1.setText(mContext.getResources()
							.getString(R.string.PoiCellSpecial2Label));
				}

			} else {

				holder.poi_name_black_bar_1.getLayoutParams().height = Utilities
						.getPoiElementBlackBarHeight(elementHeight);
				if (holder.PoiSelection1 != null) {
					holder.PoiSelection1.setVisibility(View.GONE);
				}
			}

			// The image area is hidden by default and shown only when one of the two picture
			// sources below supplies an image.
			holder.rview.setVisibility(View.GONE);

			// The element's own picture is loaded first. If the hotel check below also passes, its
			// image goes into the same view and is requested second.
			if (mTripElement.PICTURE_HASHCODE != null) {
				ImageWorker.getInstance().displayImage(
						Picture.getFullUrl(mContext, mTripElement.PICTURE_HASHCODE, 500),
						holder.PoiImage);
				holder.rview.getLayoutParams().height = elementHeight;
				holder.rview.setVisibility(View.VISIBLE);

			}

			// This indexes POIS by the adapter position. A null link, a missing hotel or an empty
			// picture list throws into the catch below, which logs and keeps the row as bound so
			// far.
			if (mFullTrip.POIS.get(position).HOTEL.PICTURES.get(0).PICTURE.HASHCODE != null &&
					mFullTrip.POIS.get(position).HOTEL.PICTURES.get(0).PICTURE.HASHCODE.length() > 0){
				ImageWorker.getInstance().displayImage(
					Picture.getFullUrl(mContext, mFullTrip.POIS.get(position).HOTEL.PICTURES.get(0).PICTURE.HASHCODE, 1),
					holder.PoiImage);
				holder.rview.getLayoutParams().height = elementHeight;
				holder.rview.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			Utilities.log("errorrrrrr");
		}

		return convertView;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// The layout choice is fixed at construction, so every row in one adapter uses the same
		// layout and its matching holder type.
		if(isTablet){
			return this.getTabletView(position,convertView,parent);
		}else {
			return this.getPhoneView(position,convertView,parent);
		}
	}

	/**
	 * Swaps the whole trip reference rather than merging it, then triggers a rebind of every
	 * visible row.
	 */
	public void setData(FullTrip fullTrip) {
		mFullTrip = fullTrip;
		notifyDataSetChanged();
	}
}
