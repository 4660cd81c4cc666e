/*
 * Feeds a list of trips to an Android list view as rows, in one of two layouts: a phone row with
 * counts, owner, offline mark and an optional store buy button, or a tablet tile with name, author
 * and a large image. getView picks the layout from isTablet, which the constructor sets and
 * forceMode can override. Both row builders reuse inflated rows through holder objects kept in the
 * view tag. Filtering searches a snapshot of the list taken on the first filter run, and publishes
 * matches into mData, which every other method reads; setData drops that snapshot so the next
 * filter copies the new list.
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

public class TripsListAdapter extends BaseAdapter implements Filterable {

    /**
     * Rows currently shown; filtering and setData replace this reference rather than editing the
     * list.
     */
    private ArrayList<Trip> mData;
    /**
     * Full list the filter searches, captured from mData on the first filter run and reset to null
     * only by setData; clearResults leaves it, so a later filter still searches the earlier list.
     */
    private ArrayList<Trip> orig;
    private Context mContext;
    /**
     * Logged-in user's id, compared with each trip owner to decide whether the owner's name is
     * shown.
     */
    private String my_user_id;
    private Boolean fromStore = false;
    /**
     * Eight density-independent pixels converted to pixels, used as buy button padding.
     */
    private int pxDps = 0;
    private Boolean isTablet = false;
    private Boolean isForced = false;
    /**
     * Row height for tablet tiles, applied to each newly inflated tablet row.
     */
    private int elementHeight;

    public TripsListAdapter(Context context, ArrayList<Trip> data) {
        mData = data;
        mContext = context;
        my_user_id = User.getLoggedUserId(context);
        pxDps = ImageUtils.getPixels(mContext, 8);
        isTablet = Utilities.isTablet(mContext);
        elementHeight = Utilities.getPoiElementHeight(context);
    }

    /**
     * Unlike the other constructor, this one does not compute elementHeight, so it keeps its
     * default of 0; it sets whether rows show store purchase state.
     */
    public TripsListAdapter(Context context, ArrayList<Trip> data, boolean from_store) {
        mData = data;
        mContext = context;
        my_user_id = User.getLoggedUserId(context);
        this.fromStore = from_store;
        pxDps = ImageUtils.getPixels(mContext, 8);
        isTablet = Utilities.isTablet(mContext);
    }

    public void clearResults() {
        mData = new ArrayList<Trip>();
        notifyDataSetChanged();
    }

    /**
     * Call this before the list builds rows, because recycled rows are cast to the holder type of
     * the current mode. Setting isForced also makes phone rows request 308-pixel images instead of
     * 70.
     */
    public void forceMode(Boolean is_tablet) {
        isTablet = is_tablet;
        isForced=true;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Filter getFilter() {

        // Android runs performFiltering on a worker thread and publishResults on the UI thread, so
        // only publishResults touches mData's reference.
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults (CharSequence constraint,
                                           FilterResults results) {

                mData = (ArrayList<Trip>) results.values;
                notifyDataSetChanged();

            }

            @Override
            protected FilterResults performFiltering (CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<Trip> results = new ArrayList<Trip>();

                // The snapshot is taken once, so repeated searches narrow from the full list
                // rather than from the previous result.
                if (orig == null)
                    orig = mData;

                if (constraint != null) {

                    if (orig != null && orig.size() > 0) {
                        for (Trip trip : orig) {
                            String normalized_name = StringUtils.normalizeText(trip.Trip_name);
                            // The term is normalized with the same routine as the name, so
                            // matching follows whatever that routine folds; an empty term is
                            // contained in every name and returns a copy of the whole list.
                            String search_term = StringUtils.normalizeText(constraint.toString());
                            if (normalized_name.contains(search_term)) {
                                results.add(trip);
                            }
                        }
                    }

                    filterResults.values = results;
                } else {
                    // A null constraint restores the full snapshot itself, not a copy.
                    filterResults.values = orig;
                }

                return filterResults;
            }
        };

    }

    @Override
    public Trip getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id changes when filtering reorders or removes rows.
        return position;
    }

    public View getPhoneView(int position, View convertView, ViewGroup parent) {
        final Trip item = getItem(position);

        PhoneViewHolder holder = null;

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
            // Whichever progress field is assigned, the binding code below null-checks both before
            // use.
            if(convertView.findViewById(R.id.buy_progress) instanceof ProgressBar) {
                holder.buy_progress_no_holo= (ProgressBar)convertView.findViewById(R.id.buy_progress);
            } else {
                holder.buy_progress= (ProgressBar)convertView.findViewById(R.id.buy_progress);
            }
            convertView.setTag(holder);

        } else {
            holder = (PhoneViewHolder) convertView.getTag();
        }

        // The counts are strings parsed here, so a non-numeric value throws. For 3 places and 2
        // destinations the total is 5 and the plural string gets "%d" replaced by 5; exactly 1
        // uses the singular string, while 0 uses the plural one.
        int total_elements = Integer.parseInt(item.Trip_poi_count) + Integer.parseInt(item.Trip_destination_count);
        String info_text = "";
        if (total_elements != 1) {
            info_text = mContext.getString(R.string.FavoritesCellNumberOfPlaces).replace("%d", "" + total_elements);
        } else {
            info_text = mContext.getString(R.string.FavoritesCellNumberOfPlaceOne);
        }

        String add_info = "";

        // Shared trips where the user is an admin show the people icon; otherwise a single-user
        // trip owned by someone else gets the owner's name and a dash before the count text.
        if (Integer.parseInt(item.Trip_user_count) > 1 && item.Privileges_is_admin.equals("1")) {
            holder.peoples.setVisibility(View.VISIBLE);
        } else {
            holder.peoples.setVisibility(View.GONE);
            if (Integer.parseInt(item.Trip_user_count) == 1 && !item.TripOwner_User_id.equals(my_user_id)) {
                add_info = add_info + item.TripOwner_User_name + " - ";
            }
        }
        holder.name.setText(item.Trip_name);
        holder.info.setText(add_info + info_text);
        // The trip id on rview lets click handlers find which trip a row belongs to.
        holder.rview.setTag(item.id);


        if (fromStore){

            Utilities.log("StoreLog "+item.Trip_name+" From store");

            // Default store state: spinner visible, blank label on a green button, kept until
            // price or purchase data is known.
            if(holder.buy_progress != null) {
                holder.buy_progress.setVisibility(View.VISIBLE);
            } if(holder.buy_progress_no_holo != null) {
                holder.buy_progress_no_holo.setVisibility(View.VISIBLE);
            }
            holder.buy_button.setText("        ");
            holder.buy_button.setBackgroundResource(R.drawable.green_buttons);


            // Trips both bought and downloaded by the user show a finished state with the spinner
            // hidden, the other button background and a fixed label chosen by price tier.
            if (item.Trip_already_bought && item.downloaded_by_me) {
                Utilities.log("StoreLog "+item.Trip_name+" already_bought");
                if (Integer.parseInt(item.Trip_price_tier) > 0 || item.downloaded_by_me) {
                    Utilities.log("StoreLog "+item.Trip_name+" tier > 0 or downloaded");
                    holder.buy_button_layer.setVisibility(View.VISIBLE);

                    if(holder.buy_progress != null) {
                        holder.buy_progress.setVisibility(View.GONE);
                    }
                    if(holder.buy_progress_no_holo != null) {
                        holder.buy_progress_no_holo.setVisibility(View.GONE);
                    }

                    holder.buy_button.setBackgroundResource(R.drawable.login_buttons);
                    if (Integer.parseInt(item.Trip_price_tier) > 0) {
                        Utilities.log("StoreLog "+item.Trip_name+" tier > 0");
                        holder.buy_button.setText("Comprado");
                    } else if (item.downloaded_by_me) {
                        Utilities.log("StoreLog "+item.Trip_name+" saved by me");
                        holder.buy_button.setText("Guardado");
                    } else {
                        Utilities.log("StoreLog "+item.Trip_name+" buyed");
                        holder.buy_button_layer.setVisibility(View.GONE);
                    }
                } else {
                    holder.buy_button_layer.setVisibility(View.GONE);
                    Utilities.log("StoreLog "+item.Trip_name+" !! tier > 0 or downloaded");
                }
            } else {
                // For a paid trip not yet owned the button stays visible, and the spinner keeps
                // showing until skuDetails has loaded and supplies the localized price; free trips
                // hide the button.
                if (Integer.parseInt(item.Trip_price_tier) > 0) {
                    holder.buy_button_layer.setVisibility(View.VISIBLE);
                    if (item.skuDetails != null) {
                        if(holder.buy_progress != null) {
                            holder.buy_progress.setVisibility(View.GONE);
                        }
                        if(holder.buy_progress_no_holo != null) {
                            holder.buy_progress_no_holo.setVisibility(View.GONE);
                        }
                        holder.buy_button.setText(item.skuDetails.getPrice());
                    }
                } else {
                    holder.buy_button_layer.setVisibility(View.GONE);
                }
            }
            // Changing the background drawable can replace the view's padding with the drawable's
            // own, so padding is applied again after all background changes.
            holder.buy_button.setPadding(pxDps, pxDps, pxDps, pxDps);
        }


        // Offline status is read from the database on every bind, so each row draws with current
        // data.
        if (Trip.getOfflineFromDatabase(mContext, item.id)) {
            holder.offline.setVisibility(View.VISIBLE);
        } else {
            holder.offline.setVisibility(View.GONE);
        }

        // Rows without a thumbnail, or whose URL comes back empty, have their image cleared so a
        // recycled row never keeps the previous trip's picture.
        if (item.Thumbnail_hashcode.length() > 0) {
            String picture_url = Picture.getFullUrl(mContext, item.Thumbnail_hashcode, isForced?308:70);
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
     * Builds the tablet tile; size values are set only when a row is first inflated, since
     * recycled rows keep them.
     */
    public View getTabletView(int position, View convertView, ViewGroup parent) {
        final Trip item = getItem(position);

        TabletViewHolder holder = null;

        if (convertView == null) {

            holder = new TabletViewHolder();
            convertView = View.inflate(mContext, R.layout.item_poi_trip_row, null);

            holder.rview = convertView.findViewById(R.id.rview);
            holder.poi_name_black_bar_1 = convertView.findViewById(R.id.poiNameBlackBar);
            holder.poi1 = convertView.findViewById(R.id.PoiMasterLayout);
            holder.PoiName1 = (TextView) convertView.findViewById(R.id.poiName);
            holder.PoiRoundedImage = (RoundedImageView) convertView.findViewById(R.id.poiImage);
            holder.PoiCity = (TextView) convertView.findViewById(R.id.poiCity);
            // elementHeight drives both the tile height and, through the derived bar height, the
            // name bar below.
            holder.rview.getLayoutParams().height = elementHeight;


            holder.tripNameBlackBar1 = convertView.findViewById(R.id.tripNameBlackBar1);
            holder.tripNameBlackBar2 = convertView.findViewById(R.id.tripNameBlackBar2);
            holder.tripName1 = (TextView) convertView.findViewById(R.id.tripName1);
            holder.tripName2 = (TextView) convertView.findViewById(R.id.tripName2);

            holder.tripBy = (TextView) convertView.findViewById(R.id.tripBy);
            holder.poi_name_black_bar_1.getLayoutParams().height = Utilities.getPoiElementBlackBarHeight(elementHeight);
            convertView.setTag(holder);
        } else {
            holder = (TabletViewHolder) convertView.getTag();
        }

        // Trip tiles show the trip name bar and hide the place name bar that the shared layout
        // also contains.
        holder.tripNameBlackBar1.setVisibility(View.VISIBLE);
        holder.poi_name_black_bar_1.setVisibility(View.INVISIBLE);
        holder.tripName1.setText(item.Trip_name);
        // The author line appears only when the trimmed owner name is non-empty, formatted as the
        // capitalized "by" label, a space and the name.
        if (item.TripOwner_User_name.trim().length() > 0) {
            holder.tripBy.setText(StringUtils.asUpperCaseFirstChar(mContext.getString(R.string.PoiListDetailViewControllerAuthorByLabel)) + " " + item.TripOwner_User_name.trim());
            holder.tripBy.setVisibility(View.VISIBLE);
        } else {
            holder.tripBy.setVisibility(View.GONE);
        }
        // The tile is tagged with the trip id as a string, unlike phone rows, which tag rview with
        // the raw id.
        holder.poi1.setTag("" + item.id);

        if (item.Thumbnail_hashcode.length() > 0) {
            // Reached through getView only when isTablet is true, so tiles load 500-pixel images
            // there.
            String picture_url = Picture.getFullUrl(mContext, item.Thumbnail_hashcode, isTablet?500:70);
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

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return isTablet ? getTabletView(position, convertView, parent)
                        : getPhoneView(position, convertView, parent);
    }

    /**
     * Clearing orig makes the next filter run take a new snapshot from this list.
     */
    public void setData(ArrayList<Trip> data) {
        this.mData = data;
        this.orig = null;
        notifyDataSetChanged();
    }

    /**
     * Caches a phone row's views so recycled rows skip findViewById; the two progress fields hold
     * the same layout view under two possible types.
     */
    public static class PhoneViewHolder {
        View rview;
        com.evsavel.app.components.ImageView image;
        com.evsavel.app.components.ImageView peoples;
        com.evsavel.app.components.ImageView offline;
        TextView name;
        TextView info;
        View buy_button_layer;
        TextView buy_button;
        ProgressBar buy_progress;
        ProgressBar buy_progress_no_holo;
    }

    /**
     * Holder for tablet tiles; getTabletView fills only the fields its layout needs.
     */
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
