/*
 * Shows a list of points of interest with a different layout for phones and for tablets, where
 * each item can be a plain point or a trip. getView asks Utilities.isTablet and hands the work to
 * getPhoneView or getTabletView, and getCount, getViewTypeCount and getItemViewType ask the same
 * question. On phones the list gets one or two empty spacer rows at the end, and getItemViewType
 * tells them apart from real items. The row height is measured once and stored in elementHeight,
 * then applied to each row's root view. appendData, cleanAdapter and setNewData change the backing
 * list and then refresh the list view.
 */
package com.evsavel.app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.evsavel.app.R;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.Functions;
import com.evsavel.app.entities.Poi;
import com.evsavel.app.holders.PoiRowItemViewHolder;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.model.Picture;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;
import java.util.List;

public class DestinationAdapter extends BaseAdapter {

	/**
	 * Holds the list passed to the constructor or to setNewData, so appendData adds to that same
	 * list object. cleanAdapter swaps in a new list, and destroyAdapter sets this field to null.
	 */
	private List<FullPoi> Pois;
	private LayoutInflater inflater=null;
	private Context mContext;
	public Boolean busy = false;
	public Boolean show_list_address_bar = true;
	public Boolean showBottomSpinner = false;
	public Boolean showReservationButton = false;
	/**
	 * In the shown code this flag only matters in getPhoneView: when it is false, phone point rows
	 * also show their distance.
	 */
	public Boolean showButtonsBar = true;
	/**
	 * Pixel height from Utilities.getPoiElementHeight, applied to each row's RView.
	 */
	private int elementHeight;
	
	/**
	 * The values run from 0 to 2 so they fit within the three view types that getViewTypeCount
	 * reports on phones.
	 */
	private static final int TYPE_POI = 0;
	private static final int TYPE_TRIP = 1;
	private static final int TYPE_BOTTOM_SPACE = 2;

    public DestinationAdapter(Context mContext, List<FullPoi> Data, String destinationImage, String destinationTitle, String destinationSubtittle) {
    	this.mContext = mContext;

        Pois = Data;

        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reads the row height here, so it is ready before any row is built.
        measureLayout();
    }
    
    /**
     * Adds each item to the existing list instead of replacing it, so rows already shown keep
     * their positions.
     */
    public void appendData(List<FullPoi> data){
    	Utilities.log("AdapterDestinationPos APPEND "+data.size());
    	for (FullPoi poi : data) {
    	       Pois.add(poi);
    	}
    	notifyDataSetChanged();
    }
    
    public void cleanAdapter(){
    	Pois = new ArrayList<FullPoi>();
    	notifyDataSetChanged();
    }

    /**
     * Once Pois is null, getCount returns 0 without calling isTablet, because the null check comes
     * first and the || stops there.
     */
    public void destroyAdapter(){
        Pois.clear();
        Pois = null;
        inflater = null;
        mContext = null;
    }

    /**
     * Worked example on a phone: with 5 items, 5 % 2 + 1 = 2 spacers, so there are 7 cells. With 4
     * items there is 1 spacer, so there are 5 cells.
     */
    @Override
    public int getCount() {
        // On phones one or two empty cells are appended at the bottom
        int bottomSpaceSize = (Pois == null || Utilities.isTablet(mContext)) ? 0 : (Pois.size() % 2) + 1;

        return (Pois!=null)?Pois.size()+bottomSpaceSize:0;
    }

    @Override
    public FullPoi getItem(int position) {
        // Returns null when the list is empty. Any other position is passed straight to List.get.
        return (Pois.size() > 0) ? Pois.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The number reported here must cover every value getItemViewType can return. Tablets only
     * ever return TYPE_POI (0), and phones return 0, 1 or 2.
     */
    @Override
    public int getViewTypeCount() {
        return Utilities.isTablet(mContext) ? 1 : 3;
    }
    
    @Override
    public int getItemViewType(int position) {
    	
    	int viewType = TYPE_POI;
    	
        if(!Utilities.isTablet(mContext)) {
            int bottomSpaceSize = Utilities.isTablet(mContext) ? 0 : (Pois.size() % 2) + 1;

            // Cells at the last bottomSpaceSize positions are spacers. With 5 items, positions 5
            // and 6 give TYPE_BOTTOM_SPACE.
            if(position >= getCount() - bottomSpaceSize) {
                viewType = TYPE_BOTTOM_SPACE;
            } else {
                // An item is shown as a trip only if it has a TRIP whose NAME is not empty.
                // Otherwise it stays TYPE_POI.
                if(getItem(position) != null && getItem(position).TRIP != null && getItem(position).TRIP.NAME.length() > 0) {
                    viewType = TYPE_TRIP;
                }
            }
        }

    	return viewType;
    }
    
    private View getPhoneView(final int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        

        DestinationAdapterViewHolder holder = null;

        // Picks the layout from the view type. A recycled convertView always has the same type, so
        // its stored holder matches.
        if(convertView == null)
        {
        	holder = new DestinationAdapterViewHolder();
        	
        	switch (viewType) {
			case TYPE_POI:
	        	convertView = inflater.inflate(R.layout.adapter_item_poi, null);
	        	holder.name = (TextView)convertView.findViewById(R.id.name);
	        	break;
			case TYPE_TRIP:
	            convertView = inflater.inflate(R.layout.adapter_item_list, null);
	            holder.name = (TextView)convertView.findViewById(R.id.name);
	            break;
            case TYPE_BOTTOM_SPACE:
                // Spacer cells inflate a layout but set no name, so holder.name stays null for
                // them.
                convertView = inflater.inflate(R.layout.adapter_item_bottom_space, null);
                break;

			default:
				break;
			}

        	// These lookups run for every layout and may return null where the layout lacks the
        	// id. Only rview is checked before use.
        	holder.rview = convertView.findViewById(R.id.RView);
        	holder.image  = (ImageView)convertView.findViewById(R.id.poiImage);
            holder.distance = (TextView)convertView.findViewById(R.id.poiDistance);
            holder.blackLayout = (RelativeLayout)convertView.findViewById(R.id.tripBlackBg);

            if(holder.rview!=null){
                // The height is set only when the view is first inflated. Recycled views keep the
                // height they already had, so a later call to measureLayout only affects new
                // views.
                holder.rview.getLayoutParams().height = elementHeight;
            }
            convertView.setTag(holder);
        }
        else
           holder = (DestinationAdapterViewHolder)convertView.getTag();

        try {
        	int bottomSpaceSize = Utilities.isTablet(mContext) ? 0 : (Pois.size() % 2) + 1;

            // Spacer positions skip binding, because they have no entry in Pois.
            if(position < getCount()-bottomSpaceSize) {
                final FullPoi full_poi = Pois.get(position);

                switch (viewType) {
                    case TYPE_POI:
                        ((TextView) holder.name).setText(Poi.removeStopwords(mContext, full_poi.POI.NAME));
                        // Point rows tag RView with the bare POI id. Trip rows add a "_trip"
                        // suffix, so the two kinds of tag can be told apart.
                        holder.rview.setTag(full_poi.POI.ID + "");

                        if (!showButtonsBar) {
                            holder.distance.setText(Functions.calculateDistanceUnit(mContext, full_poi.GEOCODE.DISTANCE) + "");
                            holder.distance.setVisibility(View.VISIBLE);
                        }

                        // Loads the SIZE_308 thumbnail when it is not empty. Otherwise the row
                        // shows the placeholder color.
                        if (full_poi.THUMBNAIL != null && full_poi.THUMBNAIL.SIZE_308.length() > 0) {
                            ImageWorker.getInstance().displayImage(full_poi.THUMBNAIL.SIZE_308, holder.image);
                        } else {
                            holder.image.setImageResource(R.color.placeholder_bg_color);
                        }
                        break;
                    case TYPE_TRIP:
                        ((TextView) holder.name).setText(Poi.removeStopwords(mContext, full_poi.POI.NAME).toUpperCase());
                        // Draws a semi-transparent black layer behind the trip name.
                        holder.blackLayout.setBackgroundColor(Color.parseColor("#CC000000"));
                        holder.rview.setTag(full_poi.TRIP.ID + "_trip");
                        ((TextView) holder.name).setText(full_poi.TRIP.NAME);
                        if (full_poi.THUMBNAIL != null) {
                            // Trip rows build the image URL from the thumbnail HASHCODE at size
                            // 308, rather than reading SIZE_308.
                            ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, full_poi.THUMBNAIL.HASHCODE, 308), holder.image);
                        } else {
                            holder.image.setImageResource(R.color.placeholder_bg_color);
                        }
                        break;
                    default:
                        break;
                }

                // This runs after the per-type image request, for both types. When SIZE_500 is
                // set, it is the last image requested for the view.
                if (full_poi.THUMBNAIL != null && full_poi.THUMBNAIL.SIZE_500 != null && full_poi.THUMBNAIL.SIZE_500.length() > 0) {
                    ImageWorker.getInstance().displayImage(full_poi.THUMBNAIL.SIZE_500, holder.image);
                }
            }

        } catch(Exception e) {
        	e.printStackTrace();
        }
        
        
        return convertView;
    }

    /**
     * Tablets use a single row layout. Whether a row shows a trip or a point depends on the data,
     * not on the view type.
     */
    private View getTabletView(int position, View convertView, ViewGroup parent) {

        PoiRowItemViewHolder holder = null;

        if (convertView == null) {

            holder = new PoiRowItemViewHolder();

            convertView = inflater.inflate(R.layout.item_poi_row, null);

            holder.rview = convertView.findViewById(R.id.rview);
            holder.poi_name_black_bar_1 = convertView.findViewById(R.id.poiNameBlackBar);
            holder.poi1 = convertView.findViewById(R.id.PoiMasterLayout);
            holder.PoiName1 = (TextView) convertView.findViewById(R.id.poiName);
            holder.PoiImage = (RoundedImageView) convertView.findViewById(R.id.poiImage);
            holder.ownerImage = (RoundedImageView) convertView.findViewById(R.id.avatar);

            holder.trip_black_bg_1 = convertView.findViewById(R.id.tripBlackBg);
            holder.trip_name_1 = (TextView) convertView.findViewById(R.id.tripName);

            convertView.setTag(holder);
        }
        else {
            holder = (PoiRowItemViewHolder) convertView.getTag();
        }

        holder.position = position;

        if (holder.position > -1) {
            try {
                final FullPoi full_poi = Pois.get(holder.position);

                // Resets the image to the placeholder before each bind, so a recycled view does
                // not keep its previous picture while the new one loads.
                holder.PoiImage.setImageResource(R.color.placeholder_bg_color);

                // A row is drawn as a trip only when the trip has a name and the POI name is
                // empty. Otherwise the point branch runs.
                if (full_poi.TRIP != null && full_poi.TRIP.NAME.length() > 0 && full_poi.POI.NAME.length() < 1) {
                    holder.trip_name_1.setText(full_poi.TRIP.NAME.toUpperCase());

                    // When HASHCODE is null, only the trip name text is set. The visibility of the
                    // black bars and the tag are left as they were.
                    if (full_poi.THUMBNAIL.HASHCODE != null) {
                        holder.poi_name_black_bar_1.setVisibility(View.GONE);
                        holder.trip_black_bg_1.setVisibility(View.VISIBLE);

                        holder.trip_black_bg_1.setBackgroundColor(Color.parseColor("#CC000000"));
                        holder.poi1.setTag(full_poi.TRIP.ID + "_trip");

                        ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, full_poi.THUMBNAIL.HASHCODE, 500), holder.PoiImage);
                    }
                }
                else {
                    holder.PoiName1.setText(Poi.removeStopwords(mContext, full_poi.POI.NAME));
                    holder.poi1.setTag(full_poi.POI.ID + "|");

                    if (full_poi.THUMBNAIL != null && full_poi.THUMBNAIL.SIZE_500 != null && full_poi.THUMBNAIL.SIZE_500.length() > 0) {
                        ImageWorker.getInstance().displayImage(full_poi.THUMBNAIL.SIZE_500, holder.PoiImage);
                    } else {
                        // When there is no SIZE_500 thumbnail, the first hotel picture is used
                        // instead, and otherwise the placeholder color.
                        if (full_poi.HOTEL != null && full_poi.HOTEL.PICTURES != null && full_poi.HOTEL.PICTURES.size() > 0) {
                            Log.w("pictures", "Picture hotel " + full_poi.HOTEL.PICTURES.get(0).PICTURE.HASHCODE);
                            ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, full_poi.HOTEL.PICTURES.get(0).PICTURE.HASHCODE, 1), holder.PoiImage);
                            holder.poi1.setTag(full_poi.POI.ID+"|"+Picture.getFullUrl(mContext, full_poi.HOTEL.PICTURES.get(0).PICTURE.HASHCODE, 1));
                        } else {
                            holder.PoiImage.setImageResource(R.color.placeholder_bg_color);
                        }
                    }

                    holder.poi_name_black_bar_1.setVisibility(View.VISIBLE);
                    holder.trip_black_bg_1.setVisibility(View.GONE);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            // Unlike on phones, the height and visibility are applied again on every bind.
            holder.rview.getLayoutParams().height = elementHeight;
            holder.rview.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The same isTablet check picks both the builder for this cell and the view type counts,
        // so the holders of recycled views match their layout.
        View view = Utilities.isTablet(mContext) ? getTabletView(position, convertView, parent) : getPhoneView(position, convertView, parent);

        return view;
    }

    /**
     * Holds the subviews of a phone row. name is typed as View and cast to TextView where it is
     * used.
     */
    public static class DestinationAdapterViewHolder {
        public View name;
        public View rview;
        public ImageView image;
        public TextView distance;
        public RelativeLayout blackLayout;
    }
    
    public void measureLayout(){
    	elementHeight = Utilities.getPoiElementHeight(mContext);
    }
    
    /**
     * Replaces the list reference without copying it. Later calls to appendData add to the list
     * passed in here.
     */
    public void setNewData(List<FullPoi> new_data){
    	Pois = new_data;
    	notifyDataSetChanged();
    }

}
