/*
 * Shows a VisualFullTrip's CONTENT list in an Android list, one row per Content entry, with a
 * phone layout or a tablet layout chosen once when the adapter is built. getView passes each
 * request to getPhoneView or getTabletView. Both reuse rows through a view holder kept in the
 * row's tag, then rebind the name, level label, black bar height and image from the entry. setData
 * and clearResults swap the trip and call notifyDataSetChanged so the list asks for its rows
 * again. One image height is measured from the context in the constructor, and every row shares
 * it.
 */
package com.evsavel.app.adapters;

import android.content.Context;
import android.text.TextUtils;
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
import com.evsavel.app.model.Picture;
import com.evsavel.app.model.VisualFullTrip;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

public class VisualTripTabletAdapter extends BaseAdapter {

	public Boolean from_store = false;
    private Boolean isTablet = false;
	public VisualFullTrip mFullTrip;
	
	private Context mContext;

	/**
	 * Pixel height for every row image and the input to both black bar heights; it is computed
	 * once in the constructor and never refreshed.
	 */
	private int elementHeight;
	
	public VisualTripTabletAdapter(Context context, VisualFullTrip data, String from) {
		mFullTrip = data;
		mContext = context;

		elementHeight = Utilities.getPoiElementHeight(mContext);
		
		// Read only here, so getView makes the same layout choice for the adapter's whole life; an
		// adapter built on a tablet never produces phone rows.
		isTablet = Utilities.isTablet(mContext);
    }
	
	public void clearResults() {
		// The old trip object is replaced rather than emptied, so this code does not change the
		// list passed in earlier. The notify makes the list recount through getCount.
		mFullTrip = new VisualFullTrip();
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mFullTrip.CONTENT.size();
	}

	@Override
	public VisualFullTrip.Content getItem(int position) {
		return mFullTrip.CONTENT.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	private View getPhoneView(int position, View convertView, ViewGroup parent) {
		VisualFullTrip.Content mTripElement = getItem(position);

		PoiElementItemViewHolder holder;

		// A null convertView means no row is offered for reuse. One is inflated, its views are
		// looked up once and kept in the tag so later binds skip findViewById. The image height is
		// set only here because a reused row already carries it.
		if (convertView == null) {

			holder = new PoiElementItemViewHolder();
        	
        	//==Inflating the layout=========================
			convertView = View.inflate(mContext, R.layout.item_poi_tablet_element, null);
			
			//==Assigning the layout components to the holder=
			holder.poi1 = convertView.findViewById(R.id.RView);
			holder.poiName = (TextView)convertView.findViewById(R.id.poiName);
			holder.poiImage = (ImageView)convertView.findViewById(R.id.poiImage);
			holder.poiSelection = (TextView)convertView.findViewById(R.id.poiSelection);
			holder.poiNameBlackBar = convertView.findViewById(R.id.poiNameBlackBar);

			//==Adjusting the element size====================
			holder.poiImage.getLayoutParams().height = elementHeight;
			
			//==Asociating the holder and the element=========
			convertView.setTag(holder);
		} else {
			// A reused row still shows whatever entry it displayed last, so every field below must
			// be written again for this position.
			holder = (PoiElementItemViewHolder)convertView.getTag();
		}
		
		// Any exception while binding, such as a missing nested DATA object, is caught. The row
		// keeps whatever was bound before the failure, and the list goes on drawing.
		try {
			//==Adding the code for the external asociation==
			holder.poi1.setTag(mTripElement);
			
			//==Data Poi Cell=================================
        	holder.poiName.setText(Poi.removeStopwords(mContext, mTripElement.DATA.CITY.NAME));//==Setting the text===

        	// Levels "1" and "2" get the taller selection black bar and a label and differ only in
        	// the label text. Any other level gets the plain height and hides the label. Every
        	// branch sets both height and visibility because a reused row may hold the other
        	// state.
        	if(mTripElement.DATA.LEVEL.equals("1")) {
        		
        		holder.poiNameBlackBar.getLayoutParams().height = Utilities.getPoiElementBlackBarSelectionHeight(elementHeight);
        		
        		holder.poiSelection.setVisibility(View.VISIBLE);
        		holder.poiSelection.setText(mContext.getResources().getString(R.string.PoiCellSpecialLabel));//==Setting the text===
    		} else if(mTripElement.DATA.LEVEL.equals("2")) {
        		
        		holder.poiNameBlackBar.getLayoutParams().height = Utilities.getPoiElementBlackBarSelectionHeight(elementHeight);
        		
    			holder.poiSelection.setVisibility(View.VISIBLE);
        		holder.poiSelection.setText(mContext.getResources().getString(R.string.PoiCellSpecial2Label));//==Setting the text===
        	} else {
        		holder.poiNameBlackBar.getLayoutParams().height = Utilities.getPoiElementBlackBarHeight(elementHeight);
        		
        		holder.poiSelection.setVisibility(View.GONE);
        	}

        	//==Images=======================================
			if(!TextUtils.isEmpty(mTripElement.DATA.selected_pic_hashcode)) {
	        	// Image sources in order of preference: the selected picture with size argument
	        	// 500, the POI's main picture when PICTURES_COUNT is above zero with 624, then the
	        	// first hotel picture with 308.
	        	ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, mTripElement.DATA.selected_pic_hashcode, 500), holder.poiImage);
			} else if (mTripElement.DATA.PoiData.POI.PICTURES_COUNT>0) {
				ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, mTripElement.DATA.PoiData.PICTURE.HASHCODE, 624), holder.poiImage);
			} else if (mTripElement.DATA.PoiData.HOTEL.PICTURES.size()>0) {
				ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, mTripElement.DATA.PoiData.HOTEL.PICTURES.get(0).PICTURE.HASHCODE, 308), holder.poiImage);
			} else {
				// With no picture at all the drawable is cleared, so a reused row does not keep
				// the previous entry's image.
				holder.poiImage.setImageDrawable(null);
			}
			
			
			// This log line is inside the try, so an exception thrown while building it is
			// swallowed with the rest.
			Utilities.log(mTripElement.DATA.PoiData.POI.NAME + " " + mTripElement.DATA.PoiData.THUMBNAIL.HASHCODE);
        	
        } catch (Exception e) {
        }
		
		return convertView;
	}
	
	/**
	 * Follows the phone row's reuse pattern with the item_poi_row layout, a RoundedImageView and a
	 * separate rview container. The name comes from the POI rather than from the city.
	 */
	private View getTabletView(int position, View convertView, ViewGroup parent) {
		PoiRowItemViewHolder holder;

		if (convertView == null) {
			holder = new PoiRowItemViewHolder();
			convertView = View.inflate(mContext, R.layout.item_poi_row, null);
			holder.rview = convertView.findViewById(R.id.rview);
			holder.poi_name_black_bar_1 = convertView.findViewById(R.id.poiNameBlackBar);
			holder.poi1 = convertView.findViewById(R.id.PoiMasterLayout);
			holder.PoiName1 = (TextView)convertView.findViewById(R.id.poiName);
			holder.PoiImage = (RoundedImageView)convertView.findViewById(R.id.poiImage);
			holder.PoiSelection1 = (TextView)convertView.findViewById(R.id.poiSelection);
			
			convertView.setTag(holder);
		} else {
			holder = (PoiRowItemViewHolder)convertView.getTag();
		}

		VisualFullTrip.Content mTripElement = getItem(position);
		try {
			// The tag is set on every bind, not only at inflate, so a reused row points at the
			// entry it now shows.
			holder.poi1.setTag(mTripElement);
			
        	
        	//==Data Poi Cell=================================
        	holder.PoiName1.setText(Poi.removeStopwords(mContext, mTripElement.DATA.PoiData.POI.NAME));//==Setting the text===

        	
        	if(mTripElement.DATA.LEVEL.equals("1")) {
        		holder.poi_name_black_bar_1.getLayoutParams().height = Utilities.getPoiElementBlackBarSelectionHeight(elementHeight);
        		// findViewById returns null when the inflated layout has no poiSelection view, so
        		// the label is touched only when it exists.
        		if((null != mContext) && (null != holder.PoiSelection1)) {
        			holder.PoiSelection1.setVisibility(View.VISIBLE);
        			holder.PoiSelection1.setText(mContext.getResources().getString(R.string.PoiCellSpecialLabel));				
        		}
    		} else if(mTripElement.DATA.LEVEL.equals("2")) {
    			holder.poi_name_black_bar_1.getLayoutParams().height = Utilities.getPoiElementBlackBarSelectionHeight(elementHeight);
        		if((null != mContext) && (null != holder.PoiSelection1)) {
        			holder.PoiSelection1.setVisibility(View.VISIBLE);
        			holder.PoiSelection1.setText(mContext.getResources().getString(R.string.PoiCellSpecial2Label));				
        		}
        	} else {
        		// Like the phone row, this branch hides PoiSelection1.
        		holder.poi_name_black_bar_1.getLayoutParams().height = Utilities.getPoiElementBlackBarHeight(elementHeight);
        		if (null != holder.PoiSelection1) {
        			holder.PoiSelection1.setVisibility(View.GONE);
        		}
        	}

        	//==Images=======================================
        	if (mTripElement.DATA.PoiData.PICTURE.HASHCODE!=null) {
        		
        		// A non-null POI picture hashcode sizes rview to elementHeight and shows it.
        		// Nothing in this method hides rview again, so a reused row that was shown once
        		// stays visible.
        		ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, mTripElement.DATA.PoiData.PICTURE.HASHCODE, 500), holder.PoiImage);
        		holder.rview.getLayoutParams().height = elementHeight;
        		holder.rview.setVisibility(View.VISIBLE);
        	}
			// The phone row's preference chain follows and may send another display request for
			// PoiImage after the one above. Here the hotel picture uses 624, and when nothing
			// matches the current image is left in place.
			if(!TextUtils.isEmpty(mTripElement.DATA.selected_pic_hashcode)) {
	        	ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, mTripElement.DATA.selected_pic_hashcode, 500), holder.PoiImage);
			} else if (mTripElement.DATA.PoiData.POI.PICTURES_COUNT>0) {
				ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, mTripElement.DATA.PoiData.PICTURE.HASHCODE, 624), holder.PoiImage);
			} else if (mTripElement.DATA.PoiData.HOTEL.PICTURES.size()>0) {
				ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, mTripElement.DATA.PoiData.HOTEL.PICTURES.get(0).PICTURE.HASHCODE, 624), holder.PoiImage);
			}
        	
        	// Entries whose TYPE is not "Poi" are shown as destinations. A non-empty DATA.PICTURES
        	// hashcode sends one more display request, and the name written earlier is replaced by
        	// the destination name.
        	if(!mTripElement.TYPE.equals("Poi")) {
        		if(!TextUtils.isEmpty(mTripElement.DATA.PICTURES.PICTURE.HASHCODE)) {
        			ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, mTripElement.DATA.PICTURES.PICTURE.HASHCODE, 500), holder.PoiImage);
        		}
        		
        		holder.PoiName1.setText(Poi.removeStopwords(mContext, mTripElement.DATA.getDestinationName()));//==Setting the text===
        	}
		} catch (Exception e) {
			// On any binding failure the row is blanked (empty name, label hidden, image cleared)
			// so content from the reused row is not shown.
			Utilities.log("errorrrrrr");
			holder.PoiName1.setText("");
			if (null != holder.PoiSelection1) {
				holder.PoiSelection1.setVisibility(View.GONE);
			}
			holder.PoiImage.setImageDrawable(null);
		}
		
		return convertView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(isTablet) {
			return getTabletView(position, convertView, parent);
		}
		
		return getPhoneView(position, convertView, parent);
	}
	
	public void setData(VisualFullTrip data) {
		// The caller's object is kept by reference, not copied, so changes to its CONTENT appear
		// the next time the list rebinds.
		mFullTrip = data;
		notifyDataSetChanged();
	}

}
