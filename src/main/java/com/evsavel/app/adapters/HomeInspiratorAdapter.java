/*
 * Lists inspiration elements of type trip or POI. On phones each row pairs two elements side by
 * side; on tablets each row holds one element with a larger rounded image and a subtitle. isTablet
 * is fixed in the constructor and picks both the row count in getCount and the branch in getView.
 * In both branches an element whose TYPE is "trip" shows the trip name bar, and any other type
 * shows the POI name bar. Binding errors are caught and printed, and the row is returned as far as
 * it got.
 */
package com.evsavel.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.model.InspiratorHomeTripElement;
import com.evsavel.app.model.InspiratorHomeTripElement.Elements;
import com.evsavel.app.model.Picture;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.util.List;

public class HomeInspiratorAdapter extends BaseAdapter {

    /**
     * One holder class serves both branches. The phone branch fills the paired fields, and the
     * tablet branch fills PoiRoundedImage and PoiCity.
     */
    public static class InspiratorHomeRowItemViewHolder {

        public View poi1;
        public ImageView PoiImage1;
        public TextView PoiName1;
        public TextView PoiName2;
        public ImageView PoiImage2;
        public View poi2;
        public View rview;
        public View poi_name_black_bar_1;
        public View poi_name_black_bar_2;

        public View tripNameBlackBar1;
        public View tripNameBlackBar2;
        public TextView tripName1;
        public TextView tripName2;

        public RoundedImageView PoiRoundedImage;
        public TextView PoiCity;

    }

    public Boolean have_cache = false;
    /**
     * Set from Utilities.isTablet when the adapter is built, and read by getCount and getView.
     */
    public Boolean isTablet = false;

    public Boolean show_list_address_bar = true;

    private LayoutInflater inflater = null;

    private Context mContext;

    /**
     * Held by reference. setData swaps in a new list.
     */
    private List<Elements> Elements;
    private int elementHeight = 0;

    public HomeInspiratorAdapter(Context context, List<Elements> destinations) {

        this.Elements = destinations;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        elementHeight = Utilities.getPoiElementHeight(context);

        mContext = context;
        isTablet = Utilities.isTablet(mContext);
    };

    @Override
    public int getCount() {

        // Tablets show one row per element. Phones show two per row, rounded up: for example, 7
        // elements give 3 + 1 = 4 rows.
        return isTablet ? Elements.size()
                        : (Math.round(Elements.size() / 2) + (Elements.size() % 2));
    };

    @Override
    public Elements getItem(int position) {

        // Takes a raw element index. The phone branch passes its computed pair index here, not the
        // row position.
        return Elements.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    private View getPhoneView(int position, View v, ViewGroup parent) {

        InspiratorHomeRowItemViewHolder ip;

        if (v == null) {

            v = inflater.inflate(R.layout.item_poi_trip_row, null);
            ip = new InspiratorHomeRowItemViewHolder();

            ip.PoiName1 = (TextView) v.findViewById(R.id.poiName);
            ip.PoiImage1 = (ImageView) v.findViewById(R.id.poiImage);
            ip.PoiName2 = (TextView) v.findViewById(R.id.poi_name_2);
            ip.PoiImage2 = (ImageView) v.findViewById(R.id.poi_image_2);
            ip.poi1 = v.findViewById(R.id.RView);
            ip.poi2 = v.findViewById(R.id.Hotel);
            ip.rview = v.findViewById(R.id.rview);

            ip.poi_name_black_bar_1 = v.findViewById(R.id.poiNameBlackBar);
            ip.poi_name_black_bar_2 = v.findViewById(R.id.poi_name_black_bar_2);

            ip.tripNameBlackBar1 = v.findViewById(R.id.tripNameBlackBar1);
            ip.tripNameBlackBar2 = v.findViewById(R.id.tripNameBlackBar2);
            ip.tripName1 = (TextView) v.findViewById(R.id.tripName1);
            ip.tripName2 = (TextView) v.findViewById(R.id.tripName2);

            // Every row's content area gets the shared element height.
            ip.rview.getLayoutParams().height = elementHeight;

            v.setTag(ip);
        } else {
            ip = (InspiratorHomeRowItemViewHolder) v.getTag();
        }

        // With no header rows, row 3 holds elements 6 and 7.
        int row_position = position * 2;

        // Index of the last element; a second cell exists only while it lies beyond row_position
        int pt = Elements.size() - 1;

        Utilities.log("Inspirator " + position);

        try {

            InspiratorHomeTripElement.Elements Element1, Element2 = null;
            Element1 = getItem(row_position);
            if (Element1.ELEMENT.TYPE.equals("trip")) {
                ip.tripNameBlackBar1.setVisibility(View.VISIBLE);
                // The POI bar is made INVISIBLE, not GONE, so its space stays in the layout while
                // the trip bar shows.
                ip.poi_name_black_bar_1.setVisibility(View.INVISIBLE);
                ip.tripName1.setText(Element1.ELEMENT.NAME);
            } else {
                ip.tripNameBlackBar1.setVisibility(View.GONE);
                ip.poi_name_black_bar_1.setVisibility(View.VISIBLE);
                // The POI bar height is reset on each bind, since a recycled row may have come
                // from a trip element.
                ip.poi_name_black_bar_1.getLayoutParams()
                                     .height = Utilities.getPoiElementBlackBarHeight(elementHeight);
                ip.PoiName1.setText(Element1.ELEMENT.NAME);
            }
            // The cell's tag holds the element object itself, set on every bind.
            ip.poi1.setTag(Element1);

            if (pt > row_position) {
                Element2 = getItem(row_position + 1);
                if (Element2.ELEMENT.TYPE.equals("trip")) {
                    ip.tripNameBlackBar2.setVisibility(View.VISIBLE);
                    ip.poi_name_black_bar_2.setVisibility(View.INVISIBLE);
                    ip.tripName2.setText(Element2.ELEMENT.NAME);
                } else {
                    ip.tripNameBlackBar2.setVisibility(View.GONE);
                    ip.poi_name_black_bar_2.setVisibility(View.VISIBLE);
                    ip.poi_name_black_bar_2.getLayoutParams()
                                         .height = Utilities.getPoiElementBlackBarHeight(elementHeight);
                    ip.PoiName2.setText(Element2.ELEMENT.NAME);
                }
                ip.poi2.setTag(Element2);
                ip.poi2.setVisibility(View.VISIBLE);

            } else {
                // INVISIBLE keeps the right slot's space when the element count is odd.
                ip.poi2.setVisibility(View.INVISIBLE);
            }

            // The first image URL is built from the element's picture hash with the value 308.
            ImageWorker.getInstance()
                       .displayImage(Picture.getFullUrl(mContext, Element1.ELEMENT.PICTURE_HASHCODE, 308),
                                             ip.PoiImage1);

            // Clearing both the bitmap and the resource stops a recycled row from showing its
            // previous right-hand picture when there is no second element.
            ip.PoiImage2.setImageBitmap(null);
            ip.PoiImage2.setImageResource(android.R.color.transparent);

            // The same pt check as above keeps Element2, null when there is no second cell, from
            // being read.
            if (pt > row_position) {
                ImageWorker.getInstance()
                           .displayImage(Picture.getFullUrl(mContext, Element2.ELEMENT.PICTURE_HASHCODE, 308),
                                                 ip.PoiImage2);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return v;
    }

    private View getTabletView(int position, View v, ViewGroup parent) {

        InspiratorHomeRowItemViewHolder ip;

        if (v == null) {

            v = inflater.inflate(R.layout.item_poi_trip_row, null);
            ip = new InspiratorHomeRowItemViewHolder();

            ip.rview = v.findViewById(R.id.rview);
            ip.poi_name_black_bar_1 = v.findViewById(R.id.poiNameBlackBar);

            // The tablet branch looks up PoiMasterLayout, a rounded image under poiImage, and
            // poiCity in the same layout resource.
            ip.poi1 = v.findViewById(R.id.PoiMasterLayout);
            ip.PoiName1 = (TextView) v.findViewById(R.id.poiName);
            ip.PoiRoundedImage = (RoundedImageView) v.findViewById(R.id.poiImage);
            ip.PoiCity = (TextView) v.findViewById(R.id.poiCity);

            ip.rview.getLayoutParams().height = elementHeight;

            ip.tripNameBlackBar1 = v.findViewById(R.id.tripNameBlackBar1);
            ip.tripNameBlackBar2 = v.findViewById(R.id.tripNameBlackBar2);
            ip.tripName1 = (TextView) v.findViewById(R.id.tripName1);
            ip.tripName2 = (TextView) v.findViewById(R.id.tripName2);

            v.setTag(ip);
        } else {
            ip = (InspiratorHomeRowItemViewHolder) v.getTag();
        }

        try {

            InspiratorHomeTripElement.Elements Element1;
            Element1 = getItem(position);
            if (Element1.ELEMENT.TYPE.equals("trip")) {
                ip.tripNameBlackBar1.setVisibility(View.VISIBLE);
                ip.poi_name_black_bar_1.setVisibility(View.INVISIBLE);
                ip.tripName1.setText(Element1.ELEMENT.NAME);
            } else {
                ip.tripNameBlackBar1.setVisibility(View.GONE);
                ip.poi_name_black_bar_1.setVisibility(View.VISIBLE);
                ip.PoiName1.setText(Element1.ELEMENT.NAME);
            }
            ip.poi1.setTag(Element1);

            // findViewById returns null when the inflated layout has no poiCity, so the subtitle
            // is only set where that view exists.
            if (ip.PoiCity != null) {
                ip.PoiCity.setText(Element1.ELEMENT.SUBTITLE);
                ip.PoiCity.setVisibility(View.VISIBLE);
            }

            // Tablet rows request the image with 500 instead of 308.
            ImageWorker.getInstance()
                       .displayImage(Picture.getFullUrl(mContext, Element1.ELEMENT.PICTURE_HASHCODE, 500),
                                             ip.PoiRoundedImage);

        } catch (Exception e) {
            e.printStackTrace();

        }

        return v;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        return (isTablet) ? getTabletView(position, v, parent) : getPhoneView(position, v, parent);

    }

    /**
     * Replaces the list reference, so getCount follows the new size on the next redraw.
     */
    public void setData(List<Elements> destinations) {
        this.Elements = destinations;
        notifyDataSetChanged();
    }

}
