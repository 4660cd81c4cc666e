/*
 * Displays trips in one of two row layouts, chosen per call by isTablet. The phone row shows
 * counts, the owner name, an offline mark and the store purchase state. The tablet row shows the
 * trip name, the author and a large image. The constructors read the logged user id, tablet flag,
 * element height and padding once. forceMode can later override the tablet flag and switch phone
 * rows to a larger thumbnail. getFilter matches trip names against a snapshot kept in orig and
 * publishes the matches into mData, while setData replaces mData and drops that snapshot.
 * getCount, getItem and both row builders read mData, so they follow whatever the last filter or
 * setData left there.
 */
package com.evsavel.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.entities.Trip;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.Picture;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.StringUtils;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;

public class StoreTripsAdapter extends BaseAdapter implements Filterable {

    /**
     * Views of one phone row, cached in the row tag. At most one of buy_progress and
     * buy_progress_no_holo is filled per row.
     */
    public static class PhoneViewHolder {
        ImageView image;
        ImageView offline;
        View rview;
        ImageView peoples;
        TextView name;
        TextView info;
        TextView buy_button;
        ProgressBar buy_progress;
        ProgressBar buy_progress_no_holo;
        View buy_button_layer;
    }

    /**
     * Views of one tablet row, cached in the row tag by getTabletView.
     */
    public static class TabletViewHolder {
        public TextView PoiCity;
        public View poi2;
        public ImageView PoiImage1;
        public ImageView PoiImage2;
        public TextView PoiName1;
        public TextView PoiName2;
        public View poi1;
        public RoundedImageView PoiRoundedImage;
        public View rview;
        public TextView tripName1;
        public TextView tripName2;
        public TextView tripBy;
        public com.evsavel.app.components.TextView tripName;
        public RelativeLayout tripBlackBackground;
        public View tripNameBlackBar1;
        public View tripNameBlackBar2;
        public View poi_name_black_bar_1;
        public View poi_name_black_bar_2;
    }

    /**
     * Full list, taken from mData the first time a filter runs and reset by setData. Later filters
     * search this snapshot, not the current mData.
     */
    private ArrayList<Trip> orig;
    private ArrayList<Trip> mData;
    private Context mContext;
    /**
     * fromStore turns on the purchase button logic in phone rows. isTablet selects the row layout
     * in getView. isForced is set only by forceMode, and it makes phone rows request the larger
     * thumbnail.
     */
    private Boolean fromStore = false;
    /**
     * Buy button padding in pixels, from 8 via ImageUtils.getPixels, reapplied on each store bind.
     */
    private int pxDps = 0;
    private Boolean isTablet = false;
    private Boolean isForced = false;
    /**
     * Row height for tablet rows, applied to rview only when a row is first inflated.
     */
    private int elementHeight = 0;
    /**
     * Id of the logged user, compared with each trip's owner to decide whether the phone row
     * prefixes the owner name.
     */
    private String my_user_id;

    public StoreTripsAdapter(final Context context, final ArrayList<Trip> data) {
        mData = data;
        mContext = context;
        my_user_id = User.getLoggedUserId(context);
        pxDps = ImageUtils.getPixels(mContext, 8);
        isTablet = Utilities.isTablet(mContext);
        elementHeight = Utilities.getPoiElementHeight(context);
    }

    /**
     * Same as the two-argument constructor, but also sets fromStore, which enables the store
     * purchase state in phone rows.
     */
    public StoreTripsAdapter(Context context, ArrayList<Trip> data, boolean from_store) {
        mData = data;
        mContext = context;
        my_user_id = User.getLoggedUserId(context);
        fromStore = from_store;
        pxDps = ImageUtils.getPixels(mContext, 8);

        isTablet = Utilities.isTablet(mContext);
        elementHeight = Utilities.getPoiElementHeight(context);
    }

    /**
     * Sets mData to a new empty list but leaves orig as it is, so a later filter still searches
     * any snapshot taken earlier.
     */
    public void clearResults() {
        mData = new ArrayList<Trip>();
        notifyDataSetChanged();
    }

    /**
     * Overrides the tablet flag computed in the constructor, and isForced then stays true, so
     * phone rows request 308 rather than 70 thumbnails. Call this before rows are drawn. A
     * recycled row built for the other layout holds the other holder type, and the cast in
     * getPhoneView or getTabletView would not match.
     */
    public void forceMode(Boolean is_tablet) {
        isTablet = is_tablet;
        isForced = true;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final FilterResults oReturn = new FilterResults();
                final ArrayList<Trip> results = new ArrayList<Trip>();
                // The first run takes the current mData as the full list. Later runs keep that
                // snapshot until setData clears it, so editing the query searches all trips rather
                // than the previous matches.
                if (orig == null) {
                    orig = mData;
                }
                // A non-null constraint is matched by substring against each trip name, after both
                // pass through StringUtils.normalizeText. A null constraint returns the snapshot
                // itself unchanged.
                if (constraint != null) {
                    // An empty or missing snapshot still yields an empty result list, never null,
                    // for a non-null constraint.
                    if (orig != null && orig.size() > 0) {
                        for (final Trip g : orig) {
                            String placename = StringUtils.normalizeText(g.Trip_name);
                            String term = StringUtils.normalizeText(constraint.toString());
                            if (placename.contains(term)) {
                                results.add(g);
                            }
                        }
                    }

                    oReturn.values = results;
                } else {
                    oReturn.values = orig;
                }
                return oReturn;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // mData now points to the filtered list, or to orig itself for a null constraint,
                // so getCount and every row reflect the filter result.
                mData = (ArrayList<Trip>) results.values;
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public Trip getItem(final int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    /**
     * Builds a phone row with the place count, an optional owner name, the store purchase state
     * when fromStore is set, the offline mark and the thumbnail.
     */
    public View getPhoneView(int position, View convertView, ViewGroup parent) {
        final Trip item = this.getItem(position);
        PhoneViewHolder holder;
        if (convertView == null) {
            holder = new PhoneViewHolder();
            convertView = View.inflate(mContext, R.layout.item_trip_row, null);
            holder.image = (ImageView) convertView.findViewById(R.id.placeholder);
            holder.peoples = (ImageView) convertView.findViewById(R.id.peoples);
            holder.offline = (ImageView) convertView.findViewById(R.id.is_offline_list);
            holder.name = (TextView) convertView.findViewById(R.id.title);
            holder.info = (TextView) convertView.findViewById(R.id.subtitle);
            holder.rview = convertView.findViewById(R.id.rview);
            holder.buy_button = (TextView) convertView.findViewById(R.id.buy_button);
            holder.buy_button_layer = convertView.findViewById(R.id.buy_button_layer);

            // Which holder field receives the buy_progress view depends on this instanceof test.
            // The store code checks each field for null before use.
            if (convertView.findViewById(R.id.buy_progress) instanceof ProgressBar) {
                holder.buy_progress_no_holo = (ProgressBar) convertView.findViewById(R.id.buy_progress);
            } else {
                holder.buy_progress = (ProgressBar) convertView.findViewById(R.id.buy_progress);
            }

            convertView.setTag(holder);
        } else {
            holder = (PhoneViewHolder) convertView.getTag();
        }

        // The place count is the POI count plus the destination count, both parsed from strings,
        // so a non-numeric value throws NumberFormatException. For example, 3 POIs and 2
        // destinations give 5, and the plural string has %d replaced by 5. Exactly 1 uses the
        // singular string, and 0 uses the plural.
        final int total_elements = Integer.parseInt(item.Trip_poi_count) + Integer.parseInt(item.Trip_destination_count);
        String literal;
        if (total_elements != 1) {
            literal = mContext.getString(R.string.FavoritesCellNumberOfPlaces).replace("%d", "" + total_elements);
        } else {
            literal = mContext.getString(R.string.FavoritesCellNumberOfPlaceOne);
        }

        String extra_info = "";

        // A trip with more than one user that the current user administers shows the people icon.
        // Otherwise the icon is hidden, and a single-user trip owned by someone else gets the
        // owner name and " - " before the count.
        if (Integer.parseInt(item.Trip_user_count) > 1 && item.Privileges_is_admin.equals("1")) {
            holder.peoples.setVisibility(View.VISIBLE);
        } else {
            holder.peoples.setVisibility(View.GONE);
            if (Integer.parseInt(item.Trip_user_count) == 1 && !item.TripOwner_User_id.equals(my_user_id)) {
                extra_info += item.TripOwner_User_name + " - ";
            }
        }

        holder.name.setText(item.Trip_name);
        holder.info.setText(extra_info + literal);
        // Tags rview with this row's trip id; a recycled row gets the new id on every bind.
        holder.rview.setTag(item.id);

        // Store mode starts each bind in a loading state: progress visible, blank button text and
        // the green background. The purchase checks below may then change these.
        if (fromStore) {
            Utilities.log("StoreLog " + item.Trip_name + " From store");
            if (holder.buy_progress != null) {
                holder.buy_progress.setVisibility(View.VISIBLE);
            }
            if (holder.buy_progress_no_holo != null) {
                holder.buy_progress_no_holo.setVisibility(View.VISIBLE);
            }
            holder.buy_button.setText("        ");

            holder.buy_button.setBackgroundResource(R.drawable.green_buttons);

            // A trip that is both bought and downloaded shows the button layer with login_buttons
            // styling and no progress. A price tier above 0 gets the bought label; otherwise it
            // gets the saved label.
            if (item.Trip_already_bought && item.downloaded_by_me) {
                Utilities.log("StoreLog " + item.Trip_name + " already_bought");
                if (Integer.parseInt(item.Trip_price_tier) > 0 || item.downloaded_by_me) {

                    Utilities.log("StoreLog " + item.Trip_name + " tier > 0 or downloaded");
                    holder.buy_button_layer.setVisibility(View.VISIBLE);
                    if (holder.buy_progress != null) {
                        holder.buy_progress.setVisibility(View.GONE);
                    }
                    if (holder.buy_progress_no_holo != null) {
                        holder.buy_progress_no_holo.setVisibility(View.GONE);
                    }
                    holder.buy_button.setBackgroundResource(R.drawable.login_buttons);

                    if (Integer.parseInt(item.Trip_price_tier) > 0) {
                        Utilities.log("StoreLog " + item.Trip_name + " tier > 0");
                        holder.buy_button.setText("Comprado");
                    } else if (item.downloaded_by_me) {
                        Utilities.log("StoreLog " + item.Trip_name + " saved by me");
                        holder.buy_button.setText("Guardado");
                    } else {
                        Utilities.log("StoreLog " + item.Trip_name + " buyed");
                        holder.buy_button_layer.setVisibility(View.GONE);
                    }
                } else {
                    holder.buy_button_layer.setVisibility(View.GONE);
                    Utilities.log("StoreLog " + item.Trip_name + " !! tier > 0 or downloaded");
                }
            } else {
                // Any other trip with a price tier above 0 shows the button. The progress stays
                // and the text stays blank until skuDetails is present, and then the button shows
                // its price. Free trips hide the button layer.
                if (Integer.parseInt(item.Trip_price_tier) > 0) {
                    holder.buy_button_layer.setVisibility(View.VISIBLE);
                    if (item.skuDetails != null) {
                        if (holder.buy_progress != null) {
                            holder.buy_progress.setVisibility(View.GONE);
                        }
                        if (holder.buy_progress_no_holo != null) {
                            holder.buy_progress_no_holo.setVisibility(View.GONE);
                        }
                        holder.buy_button.setText(item.skuDetails.getPrice());
                    }
                } else {
                    holder.buy_button_layer.setVisibility(View.GONE);
                }
            }

            // Padding is set after the background, because setBackgroundResource can replace the
            // padding with the drawable's own.
            holder.buy_button.setPadding(pxDps, pxDps, pxDps, pxDps);
        }

        // Looked up through Trip.getOfflineFromDatabase on each bind, so the mark follows the
        // current offline state even on recycled rows.
        if (Trip.getOfflineFromDatabase(mContext, item.id)) {
            holder.offline.setVisibility(View.VISIBLE);
        } else {
            holder.offline.setVisibility(View.GONE);
        }

        // The thumbnail size is 308 after forceMode and 70 otherwise. An empty hash or URL clears
        // both the resource and the bitmap, so a recycled row shows no old image.
        if (item.Thumbnail_hashcode.length() > 0) {
            String picture_url = Picture.getFullUrl(mContext, item.Thumbnail_hashcode, isForced ? 308 : 70);
            if (picture_url.length() > 0) {
                ImageWorker.getInstance().displayImage(picture_url, holder.image);
            } else {
                holder.image.setImageResource(0);
                holder.image.setImageBitmap(null);
            }

        } else {
            holder.image.setImageResource(0);
            holder.image.setImageBitmap(null);
        }
        return convertView;
    }

    /**
     * Builds a tablet row with the trip name, an optional author line and the trip image. The row
     * and black bar heights are set only when the row is first inflated.
     */
    public View getTabletView(int position, View convertView, ViewGroup parent) {
        final Trip item = this.getItem(position);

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
            holder.rview.getLayoutParams().height = elementHeight;
            holder.tripNameBlackBar1 = convertView.findViewById(R.id.tripNameBlackBar1);
            holder.tripNameBlackBar2 = convertView.findViewById(R.id.tripNameBlackBar2);
            holder.tripName1 = (TextView) convertView.findViewById(R.id.tripName1);
            holder.tripName2 = (TextView) convertView.findViewById(R.id.tripName2);
            holder.tripBy = (TextView) convertView.findViewById(R.id.tripBy);

            // The black bar height is derived from elementHeight by
            // Utilities.getPoiElementBlackBarHeight.
            holder.poi_name_black_bar_1.getLayoutParams().height = Utilities.getPoiElementBlackBarHeight(elementHeight);

            convertView.setTag(holder);
        } else {
            holder = (TabletViewHolder) convertView.getTag();
        }


        if (true) {
            holder.tripNameBlackBar1.setVisibility(View.VISIBLE);
            // The trip name bar is shown, and the POI name bar is hidden but still takes its space
            // in the layout.
            holder.poi_name_black_bar_1.setVisibility(View.INVISIBLE);

            holder.tripName1.setText(item.Trip_name);
            // The author line is the localized label with its first character upper-cased, then
            // the trimmed owner name.
            if (item.TripOwner_User_name.trim().length() > 0) {
                holder.tripBy.setText(StringUtils.asUpperCaseFirstChar(mContext.getString(R.string.PoiListDetailViewControllerAuthorByLabel)) + " " + item.TripOwner_User_name.trim());
                holder.tripBy.setVisibility(View.VISIBLE);
            } else {
                // a recycled row must not keep the previous trip's author
                holder.tripBy.setVisibility(View.GONE);
            }

            // poi1 carries the trip id as a string tag.
            holder.poi1.setTag("" + item.id);
            if (item.Thumbnail_hashcode.length() > 0) {
                // Requests 500 images in tablet mode and 70 otherwise. An empty hash or URL clears
                // the image, as in phone rows.
                String picture_url = Picture.getFullUrl(mContext, item.Thumbnail_hashcode, isTablet ? 500 : 70);
                if (picture_url.length() > 0) {
                    ImageWorker.getInstance().displayImage(picture_url, holder.PoiRoundedImage);
                } else {
                    holder.PoiRoundedImage.setImageResource(0);
                    holder.PoiRoundedImage.setImageBitmap(null);
                }

            } else {
                holder.PoiRoundedImage.setImageResource(0);
                holder.PoiRoundedImage.setImageBitmap(null);
            }
        }

        return convertView;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // The layout is chosen on every call from isTablet, which forceMode may have changed since
        // construction.
        return isTablet ? getTabletView(position, convertView, parent) : getPhoneView(position, convertView, parent);
    }

    /**
     * orig is reset, so the next filter searches the list passed here.
     */
    public void setData(final ArrayList<Trip> data) {
        mData = data;
        orig = null;
        notifyDataSetChanged();
    }

}
