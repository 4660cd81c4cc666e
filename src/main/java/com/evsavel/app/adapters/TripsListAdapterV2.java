package com.evsavel.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.model.FullTrip;
import com.evsavel.app.model.Picture;
import com.evsavel.app.utilities.StringUtils;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;

/**
 * TripsListAdapter for trips as the API sends them (FullTrip): a list row on phones, a picture
 * cell with the trip name on tablets. Filterable by trip name.
 */
public class TripsListAdapterV2 extends BaseAdapter implements Filterable {

    private ArrayList<FullTrip> mData;
    private ArrayList<FullTrip> orig;
    private Context mContext;
    private Boolean isTablet = false;
    private int elementHeight;

    public TripsListAdapterV2(Context context, ArrayList<FullTrip> data) {
        mData = data;
        mContext = context;
        isTablet = Utilities.isTablet(mContext);
        elementHeight = Utilities.getPoiElementHeight(context);
    }

    /**
     * Cell heights follow the screen width, so they are measured again after a rotation.
     */
    public void measureLayout() {
        elementHeight = Utilities.getPoiElementHeight(mContext);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                mData = (ArrayList<FullTrip>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<FullTrip> results = new ArrayList<FullTrip>();

                if (orig == null)
                    orig = mData;

                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        String search_term = StringUtils.normalizeText(constraint.toString());
                        for (FullTrip trip : orig) {
                            if (StringUtils.normalizeText(trip.TRIP.NAME).contains(search_term)) {
                                results.add(trip);
                            }
                        }
                    }
                    filterResults.values = results;
                }
                return filterResults;
            }
        };
    }

    @Override
    public FullTrip getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getPhoneView(int position, View convertView, ViewGroup parent) {
        final FullTrip item = getItem(position);
        PhoneViewHolder holder;

        if (convertView == null) {
            holder = new PhoneViewHolder();
            convertView = View.inflate(mContext, R.layout.item_trip_row, null);
            holder.image = (com.evsavel.app.components.ImageView) convertView.findViewById(R.id.placeholder);
            holder.peoples = (com.evsavel.app.components.ImageView) convertView.findViewById(R.id.peoples);
            holder.offline = (com.evsavel.app.components.ImageView) convertView.findViewById(R.id.is_offline_list);
            holder.name = (TextView) convertView.findViewById(R.id.title);
            holder.info = (TextView) convertView.findViewById(R.id.subtitle);
            holder.buy_button_layer = convertView.findViewById(R.id.buy_button_layer);
            convertView.setTag(holder);
        } else {
            holder = (PhoneViewHolder) convertView.getTag();
        }

        // Only a total of exactly 1 uses the singular string.
        int total_elements = item.TRIP.POI_COUNT + item.TRIP.DESTINATIONS_COUNT;
        String info_text;
        if (total_elements != 1) {
            info_text = mContext.getString(R.string.FavoritesCellNumberOfPlaces).replace("%d", "" + total_elements);
        } else {
            info_text = mContext.getString(R.string.FavoritesCellNumberOfPlaceOne);
        }
        if (item.TRIP_OWNER.USER.NAME.trim().length() > 0) {
            info_text = item.TRIP_OWNER.USER.NAME.trim() + " - " + info_text;
        }

        holder.name.setText(item.TRIP.NAME);
        holder.info.setText(info_text);
        holder.peoples.setVisibility(View.GONE);
        holder.buy_button_layer.setVisibility(View.GONE);
        holder.offline.setVisibility(item.DOWNLOADED_BY_ME ? View.VISIBLE : View.GONE);

        if (item.THUMBNAIL != null && item.THUMBNAIL.HASHCODE != null && item.THUMBNAIL.HASHCODE.length() > 0) {
            ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, item.THUMBNAIL.HASHCODE, 70), holder.image);
        } else {
            holder.image.setImageResource(0);
            holder.image.setImageBitmap(null);
        }

        return convertView;
    }

    public View getTabletView(int position, View convertView, ViewGroup parent) {
        final FullTrip item = getItem(position);
        TabletViewHolder holder;

        if (convertView == null) {
            holder = new TabletViewHolder();
            convertView = View.inflate(mContext, R.layout.item_poi_trip_row, null);

            holder.rview = convertView.findViewById(R.id.rview);
            holder.poi_name_black_bar_1 = convertView.findViewById(R.id.poiNameBlackBar);
            holder.poi1 = convertView.findViewById(R.id.PoiMasterLayout);
            holder.PoiName1 = (TextView) convertView.findViewById(R.id.poiName);
            holder.PoiRoundedImage = (RoundedImageView) convertView.findViewById(R.id.poiImage);
            holder.PoiCity = (TextView) convertView.findViewById(R.id.poiCity);
            holder.tripNameBlackBar1 = convertView.findViewById(R.id.tripNameBlackBar1);
            holder.tripNameBlackBar2 = convertView.findViewById(R.id.tripNameBlackBar2);
            holder.tripName1 = (TextView) convertView.findViewById(R.id.tripName1);
            holder.tripName2 = (TextView) convertView.findViewById(R.id.tripName2);
            holder.tripBy = (TextView) convertView.findViewById(R.id.tripBy);
            convertView.setTag(holder);
        } else {
            holder = (TabletViewHolder) convertView.getTag();
        }
        holder.rview.getLayoutParams().height = elementHeight;

        holder.tripNameBlackBar1.setVisibility(View.VISIBLE);
        holder.poi_name_black_bar_1.setVisibility(View.INVISIBLE);
        holder.tripName1.setText(item.TRIP.NAME);
        if (item.TRIP_OWNER.USER.NAME.trim().length() > 0) {
            holder.tripBy.setText(StringUtils.asUpperCaseFirstChar(mContext.getString(R.string.PoiListDetailViewControllerAuthorByLabel)) + " " + item.TRIP_OWNER.USER.NAME.trim());
            holder.tripBy.setVisibility(View.VISIBLE);
        } else {
            holder.tripBy.setVisibility(View.GONE);
        }
        holder.poi1.setTag("" + item.TRIP.ID);

        if (item.THUMBNAIL != null && item.THUMBNAIL.HASHCODE != null && item.THUMBNAIL.HASHCODE.length() > 0) {
            ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, item.THUMBNAIL.HASHCODE, 500), holder.PoiRoundedImage);
        } else {
            holder.PoiRoundedImage.setImageResource(0);
            holder.PoiRoundedImage.setImageBitmap(null);
        }

        return convertView;
    }

    /**
     * isTablet picks the row type and does not change while rows are shown.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return isTablet ? getTabletView(position, convertView, parent)
                        : getPhoneView(position, convertView, parent);
    }

    public void setData(ArrayList<FullTrip> data) {
        this.mData = data;
        this.orig = null;
        notifyDataSetChanged();
    }

    public static class PhoneViewHolder {
        com.evsavel.app.components.ImageView image;
        com.evsavel.app.components.ImageView peoples;
        com.evsavel.app.components.ImageView offline;
        TextView name;
        TextView info;
        View buy_button_layer;
    }

    public static class TabletViewHolder {
        public android.widget.TextView PoiName1;
        public android.widget.TextView PoiName2;
        public View poi1, poi2;
        public android.widget.TextView PoiCity;
        public com.evsavel.app.components.ImageView PoiImage1;
        public com.evsavel.app.components.ImageView PoiImage2;
        public RelativeLayout tripBlackBackground;
        public android.widget.TextView tripName1;
        public android.widget.TextView tripName2;
        public android.widget.TextView tripBy;
        public com.evsavel.app.components.TextView tripName;
        public View rview;
        public com.evsavel.app.components.RoundedImageView PoiRoundedImage;
        public View tripNameBlackBar1;
        public View tripNameBlackBar2;
        public View poi_name_black_bar_1;
        public View poi_name_black_bar_2;
    }
}
