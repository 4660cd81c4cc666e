/*
 * Turns a list of hotel search results into rows showing name, nightly price with currency prefix
 * and suffix, provider label and a photo, with a tablet layout and a phone layout chosen once in
 * the constructor. Each row binds two tappable views, Poi and Hotel, and tags each with a
 * TransactionElement built from the result's JSON, its identifier and its first provider's
 * deeplink and shop. setData and clearResults swap the backing list and notify the list view. The
 * "from" value, given at construction or through setData, only changes the extra-offers text on
 * tablets.
 */
package com.evsavel.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evsavel.app.R;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.core.Functions;
import com.evsavel.app.model.Picture;
import com.evsavel.app.model.TransactionElement;
import com.evsavel.app.model.api.response.GetLodgesFetch.ResultItem;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;

public class HotelResultsFragmentAdapter extends BaseAdapter {
    private ArrayList<ResultItem> mData;
    private Context mContext;

    private Boolean isTablet = false;
    Gson gson = new Gson();

    /**
     * Row height in pixels, applied to the Poi view only in the tablet branch of getView.
     */
    private int elementHeight;
    private long firstDate = 0;
    private long lastDate = 0;

    private String from;

    public HotelResultsFragmentAdapter(Context context, ArrayList<ResultItem> data, long _firstDate, long _lastDate, String from) {
        mContext = context;
        mData = data;
        firstDate = _firstDate;
        lastDate = _lastDate;
        isTablet = mContext.getResources().getBoolean(R.bool.is_tablet);
        // On phones, or when the display_density integer equals 720, the POI element height is
        // used; only other tablets use the hotel result height.
        if (!isTablet || mContext.getResources().getInteger(R.integer.display_density) == 720) {
            elementHeight = Utilities.getPoiElementHeight(mContext);
        } else {
            elementHeight = Utilities.getHotelResultElementHeight(mContext);
        }

        this.from = from;
    }

    /**
     * Replaces the list with a new empty one rather than clearing the current list, so a list the
     * caller passed in is left untouched.
     */
    public void clearResults(){
        mData = new ArrayList<ResultItem>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ResultItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds or recycles a row, then rebinds every field from the result at this position. Every
     * result must have at least one provider, because the first entry of PROVIDERS is read for the
     * deeplink, the shop and the label.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ResultItem result = mData.get(position);

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = View.inflate(mContext, R.layout.item_hotel_result_row, null);

            holder.Poi = convertView.findViewById(R.id.RView);
            holder.Hotel = convertView.findViewById(R.id.Hotel);

            holder.see_more = (TextView)convertView.findViewById(R.id.see_more);
            holder.total_price_layer = convertView.findViewById(R.id.total_price_layer);

            // isTablet is fixed per adapter, so a recycled holder always has the same set of views
            // filled: poiImage and hotel_more_prices on tablets, PoiImage1 on phones.
            if (isTablet) {
                holder.poiImage = (RoundedImageView)convertView.findViewById(R.id.poiImage);
                holder.hotel_more_prices = (TextView)convertView.findViewById(R.id.hotel_more_prices);

                holder.Poi.getLayoutParams().height = elementHeight;
            } else {
                holder.PoiImage1 = (com.evsavel.app.components.ImageView)convertView.findViewById(R.id.poiImage);
            }

            holder.PoiName1 = (TextView)convertView.findViewById(R.id.poiName);

            holder.total_price = (TextView)convertView.findViewById(R.id.total_price);
            holder.prefix = (TextView)convertView.findViewById(R.id.prefix);
            holder.sufix = (TextView)convertView.findViewById(R.id.sufix);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        String poi_id;

        // The identifier comes from POI_ID when present, otherwise from MORE_INFO.POI.ID turned
        // into a string.
        if (result.POI_ID != null) {
            poi_id = result.POI_ID;
        } else {
            poi_id = "" + result.MORE_INFO.POI.ID;
        }

        TransactionElement el_poi = new TransactionElement();
        TransactionElement el_hotel = new TransactionElement();

        // If serialising the whole result runs out of memory, the error is printed and both
        // elements keep their default hotelInfo, while the remaining fields are still filled.
        try {
            String hotels_info_json = this.gson.toJson(result);
            el_poi.hotelInfo = hotels_info_json;
            el_hotel.hotelInfo = hotels_info_json;
        } catch (OutOfMemoryError e){
            e.printStackTrace();
        }

        el_poi.type = "poi";
        el_poi.name = result.NAME;
        el_poi.poi_id = poi_id;
        el_poi.position = position;
        el_poi.deeplink = result.PROVIDERS.get(0).getDeeplink(mContext, poi_id, "hotels-metasearch", "mobile:/hotel_results");
        el_poi.price = "" + result.PRICE;
        el_poi.shop = result.PROVIDERS.get(0).SHOP;

        el_hotel.type = "hotel";
        el_hotel.poi_id = poi_id;
        el_hotel.name = result.NAME;
        el_hotel.position = position;
        el_hotel.deeplink = result.PROVIDERS.get(0).getDeeplink(mContext, poi_id, "hotels-metasearch", "mobile:/hotel_results");
        el_hotel.price = "" + result.PRICE;
        el_hotel.shop = result.PROVIDERS.get(0).SHOP;

        holder.Poi.setTag(el_poi);
        holder.Hotel.setTag(el_hotel);

        holder.PoiName1.setText("" + result.NAME);

        holder.total_price.setText("" + result.PRICE_PER_NIGHT);

        // Spaces in the prefix are doubled before display. A one-character prefix is shown at size
        // 30, and any longer one, such as a symbol followed by a space, drops to 18.
        String prefix = mContext.getString(R.string.currency_prefix).replace(" ", "  ");
        holder.prefix.setText(prefix);

        if(prefix.length() > 1) {
            holder.prefix.setTextSize(18);
        } else {
            holder.prefix.setTextSize(30);
        }

        holder.sufix.setText(mContext.getString(R.string.currency_sufix).replace(" ", "  "));

        // For the app's own selection the row shows a localized "see more" label and hides the
        // total price layer; for any other shop it shows the shop name and shows the layer again,
        // which a recycled row needs.
        if (result.PROVIDERS.get(0).SHOP.equals("EvsavelSelection")) {
            holder.see_more.setText(mContext.getString(R.string.HotelResultsCellSeeMore));

            holder.total_price_layer.setVisibility(View.GONE);
        } else {
            holder.see_more.setText(result.PROVIDERS.get(0).SHOP);

            holder.total_price_layer.setVisibility(View.VISIBLE);
        }

        // The figure shown counts the other providers. With 2 providers the singular string gets
        // 1; with 4 providers the plural string gets 3. A single provider shows the distance when
        // the results came from booking or cache, and otherwise the no-offers text.
        if (isTablet) {
            if (result.PROVIDERS.size() > 1) {
                if (result.PROVIDERS.size() == 2) {
                    holder.hotel_more_prices.setText(mContext.getString(R.string.IPadDestinationLandingHotelCarruselCollectionViewManagerOneOffer).replace("%d", "" + (result.PROVIDERS.size() - 1)));
                } else {
                    holder.hotel_more_prices.setText(mContext.getString(R.string.IPadDestinationLandingHotelCarruselCollectionViewManagerMoreOffers).replace("%d", "" + (result.PROVIDERS.size() - 1)));
                }
                holder.hotel_more_prices.setVisibility(View.VISIBLE);
            } else if (this.from != null && (this.from.equals("booking") || this.from.equals("cache"))) {
                holder.hotel_more_prices.setText(Functions.calculateDistanceUnit(mContext, result.GEODIST + ""));
            } else {
                holder.hotel_more_prices.setText(mContext.getString(R.string.IPadDestinationLandingHotelCarruselCollectionViewManagerNoOffers));
            }
        }

        // Tablets load the best picture for a 500 size. Running out of memory while doing so
        // clears the image and paints the placeholder colour instead.
        if (isTablet) {
            try {
                ImageWorker.getInstance().displayHotelImage(Picture.getBestPictureForHotelResult(mContext, result.IMAGEURL, 500), holder.poiImage);
            } catch (OutOfMemoryError e) {
                holder.poiImage.setImageBitmap(null);
                holder.poiImage.setBackgroundColor(mContext.getResources().getColor(R.color.placeholder_bg_color));
            }
        } else {
            // Phones load IMAGEURL directly only when it is non-empty. Otherwise the bitmap is
            // cleared so a recycled row does not keep the previous hotel's photo.
            if (result.IMAGEURL != null && result.IMAGEURL.length() > 0) {
                ImageWorker.getInstance().displayImage(result.IMAGEURL, holder.PoiImage1);
            } else {
                holder.PoiImage1.setImageBitmap(null);
                holder.PoiImage1.setBackgroundColor(mContext.getResources().getColor(R.color.placeholder_bg_color));
            }
        }

        return convertView;
    }

    /**
     * Changing "from" here only affects tablet rows, where it decides whether single-provider
     * results show a distance.
     */
    public void setData(ArrayList<ResultItem> data, String from) {
        mData = data;
        this.from = from;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public com.evsavel.app.components.ImageView PoiImage1;
        public TextView PoiName1;
        public View Poi;
        public View Hotel;
        public TextView total_price;
        public TextView prefix;
        public TextView sufix;
        public TextView hotel_more_prices;
        public TextView see_more;
        public View total_price_layer;
        public RoundedImageView poiImage;
    }
}
