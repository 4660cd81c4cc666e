/*
 * Builds the home screen list from a list of POIs. Row 0 is a blank spacer a third of the window
 * high, row 1 is an address bar with the location title and a spinner, the middle rows each show
 * two POIs side by side, and the final row is a footer with an optional loading indicator.
 * getCount, getItemViewType and getView all share the same mapping from position to row kind and
 * POI index. The public flags showSpinner and showBottomSpinner are only read while rows are
 * drawn, so changes show after the next redraw. setData, setDataSet, appendData and
 * setLocationName each call notifyDataSetChanged for that.
 */
package com.evsavel.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.core.Functions;
import com.evsavel.app.entities.Poi;
import com.evsavel.app.holders.AddressBarViewHolder;
import com.evsavel.app.holders.FirstRowHomeViewHolder;
import com.evsavel.app.holders.HomePoiRowItemViewHolder;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.utilities.Insights;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseAdapter {

    public interface Row {
        public abstract int getViewType();

        public abstract View getView(View layout);
    }

    public Boolean busy = false;
    public Boolean have_cache = false;

    /**
     * When showSpinner is true, the address bar shows its progress bar in place of the location
     * button. When showBottomSpinner is true, the footer shows its loading view and is
     * double_general_height tall instead of general_height.
     */
    public Boolean show_list_address_bar = true;
    public Boolean showSpinner = false;
    public Boolean showBottomSpinner = true;

    /**
     * The ordinals serve as view type ids, so getViewTypeCount reports four types.
     */
    public enum RowType {
        BLANK_FIRST_ROW, ADDRESS_BAR_ROW, POI_ROW, LAST_ROW_LAYOUT
    }

    private LayoutInflater inflater = null;

    private Context mContext;
    /**
     * Held by reference, not copied, so appendData also grows the caller's list.
     */
    private List<FullPoi> Pois = new ArrayList<FullPoi>();
    private int elementHeight = 0;
    /**
     * A third of the window height, fixed once in the constructor and applied to the spacer row
     * when it is inflated.
     */
    private int first_row_height = 0;

    private String locationTitle;
    private String locationSubTitle;

    public HomeAdapter(Context context, List<FullPoi> pois) {

        mContext = context;
        Pois = pois;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        elementHeight = Utilities.getPoiElementHeight(mContext);

        // The division is integer, so Math.round has nothing left to round: a 2000 px window gives
        // 666.
        first_row_height = Math.round(Utilities.getWindowHeight(mContext) / 3);

    };

    /**
     * Adds to the held list in place rather than replacing it. The footer's spinner stays as
     * showBottomSpinner says.
     */
    public void appendData(List<FullPoi> pois) {
        this.Pois.addAll(pois);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // Two POIs per row, rounded up: size/2 + size%2. For example, 5 POIs give 2 + 1 = 3 pair
        // rows, plus 3 extra rows, for 6. An empty or null list gives 0, so not even the spacer or
        // address bar is shown.
        return (this.Pois == null || this.Pois.size() <= 0) ? 0
                                                           : (Math.round(this.Pois.size() / 2) + (this.Pois
                .size() % 2)) + 3; // Plus three rows: blank first, address
        // bar and last row
    };

    @Override
    public FullPoi getItem(int position) {

        // Indexes the POI list with the raw list position, not the two-per-row index (minus header
        // rows) that getView uses.
        return Pois.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getItemViewType(int position) {

        int last = this.getCount() - 1;

        // Positions 0 and 1 get their own types. Every later position, POI rows included, reports
        // LAST_ROW_LAYOUT. A recycled footer view can therefore reach the POI branch, which is why
        // that branch also checks for a missing tag.
        return position == 0 ? RowType.BLANK_FIRST_ROW.ordinal()
                             : (position == 1 ? RowType.ADDRESS_BAR_ROW.ordinal()
                                              : (position == last ? RowType.LAST_ROW_LAYOUT.ordinal()
                                                                  : RowType.LAST_ROW_LAYOUT.ordinal()));
    }

    @Override
    public int getViewTypeCount() {

        return RowType.values().length;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        // The spacer row only needs its height set, and that happens once when the view is
        // inflated.
        if (position == 0) {
            FirstRowHomeViewHolder fmvh;
            if (v == null) {
                fmvh = new FirstRowHomeViewHolder();
                v = inflater.inflate(R.layout.item_first_row_home, null);
                fmvh.first_row_home = v.findViewById(R.id.first_row_home);
                fmvh.first_row_home.getLayoutParams().height = first_row_height;
                v.setTag(fmvh);
            } else {
                fmvh = (FirstRowHomeViewHolder) v.getTag();
            }

            fmvh.position = position;

        } else if (position == 1) {

            AddressBarViewHolder abvh;

            if (v == null) {

                abvh = new AddressBarViewHolder();

                v = inflater.inflate(R.layout.item_address_bar_layout, null);

                abvh.address_bar_layout = v.findViewById(R.id.address_bar_layout);
                abvh.locationTitle = (TextView) v.findViewById(R.id.location_name);
                abvh.locationSubtitle = (TextView) v.findViewById(R.id.location_subtitle);
                abvh.location_button_image = (ImageView) v.findViewById(R.id.location_button_image);
                abvh.location_progress_bar = (ProgressBar) v.findViewById(R.id.location_progress_bar);

                v.setTag(abvh);

            } else {
                abvh = (AddressBarViewHolder) v.getTag();

            }

            abvh.position = position;

            // Title and subtitle are rebound on every call, so a recycled bar picks up the latest
            // values from setLocationName.
            abvh.locationTitle.setText(locationTitle);
            abvh.locationSubtitle.setText(locationSubTitle);

            if (showSpinner) {
                abvh.location_button_image.setVisibility(View.GONE);
                abvh.location_progress_bar.setVisibility(View.VISIBLE);
            } else {
                abvh.location_button_image.setVisibility(View.VISIBLE);
                abvh.location_progress_bar.setVisibility(View.GONE);
            }

        } else if (position == (this.getCount() - 1)) {

            // The footer is inflated fresh on each call and the passed view is ignored. It never
            // gets a tag, so the POI branch rebuilds a row handed this view.
            v = inflater.inflate(R.layout.item_item_last_row_home, null);

            RelativeLayout last_row_home = (RelativeLayout) v.findViewById(R.id.last_row_home);
            // The cast assumes last_row_home sits directly in a FrameLayout in
            // item_item_last_row_home.
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) last_row_home.getLayoutParams();

            if (!showBottomSpinner) {
                last_row_home.findViewById(R.id.loading_more_pois).setVisibility(View.GONE);
                p.height = mContext.getResources().getDimensionPixelSize(R.dimen.general_height);
            } else {
                last_row_home.findViewById(R.id.loading_more_pois).setVisibility(View.VISIBLE);
                p.height = mContext.getResources().getDimensionPixelSize(R.dimen.double_general_height);
            }

            // The params are set back so the new height takes effect.
            last_row_home.setLayoutParams(p);
        } else {

            HomePoiRowItemViewHolder row_item_view_holder;

            // A null tag marks a recycled footer view, which has no holder, so a new POI row is
            // inflated instead.
            if (v == null || v.getTag() == null) {

                row_item_view_holder = new HomePoiRowItemViewHolder();

                v = inflater.inflate(R.layout.item_poi_row_home, null);

                row_item_view_holder.poi1 = v.findViewById(R.id.RView);
                row_item_view_holder.PoiName1 = (TextView) v.findViewById(R.id.poiName);
                row_item_view_holder.PoiDistance1 = (TextView) v.findViewById(R.id.poiDistance);
                row_item_view_holder.PoiDistance1.setVisibility(View.VISIBLE);
                row_item_view_holder.PoiImage1 = (ImageView) v.findViewById(R.id.poiImage);
                row_item_view_holder.PoiSelection1 = (TextView) v.findViewById(R.id.poiSelection);
                row_item_view_holder.rview = v.findViewById(R.id.rview);
                row_item_view_holder.poi_name_black_bar_1 = v.findViewById(R.id.poiNameBlackBar);

                row_item_view_holder.poi_name_black_bar_2 = v.findViewById(R.id.poi_name_black_bar_2);

                // Every pair row gets the shared element height from
                // Utilities.getPoiElementHeight.
                row_item_view_holder.rview.getLayoutParams().height = elementHeight;

                row_item_view_holder.poi2 = v.findViewById(R.id.Hotel);
                row_item_view_holder.PoiName2 = (TextView) v.findViewById(R.id.poi_name_2);
                row_item_view_holder.PoiDistance2 = (TextView) v.findViewById(R.id.poi_distance_2);
                row_item_view_holder.PoiDistance2.setVisibility(View.VISIBLE);
                row_item_view_holder.PoiImage2 = (ImageView) v.findViewById(R.id.poi_image_2);
                row_item_view_holder.PoiSelection2 = (TextView) v.findViewById(R.id.poi_selection_2);

                v.setTag(row_item_view_holder);

            } else {
                row_item_view_holder = (HomePoiRowItemViewHolder) v.getTag();
            }

            row_item_view_holder.position = position;

            row_item_view_holder.rview.setVisibility(View.VISIBLE);

            // Subtracting 4 skips the two header rows at two POIs each. Position 2 maps to indices
            // 0 and 1, and position 3 to indices 2 and 3.
            int row_position = ((position * 2) - 4);

            // Index of the last POI. A second cell exists only while it lies beyond row_position.
            // With 5 POIs (pt = 4), position 4 gives row_position 4, so the right cell is hidden.
            int pt = this.Pois.size() - 1;

            // Any exception while binding, such as a null field in a POI, is caught and ignored.
            // The view is returned as far as it got.
            try {

                FullPoi Poi1, Poi2 = null;

                Poi1 = Pois.get(row_position);

                row_item_view_holder.PoiName1.setText(Poi.removeStopwords(mContext, Poi1.POI.NAME));

                row_item_view_holder.PoiDistance1.setText("" + Functions.calculateDistanceUnit(mContext,
                                                                                               Poi1.GEOCODE.DISTANCE));

                // The image view carries the thumbnail URL and the cell carries the POI id as a
                // string, set on every bind so recycled cells hold the current POI.
                row_item_view_holder.PoiImage1.setTag(Poi1.THUMBNAIL.SIZE_308);
                row_item_view_holder.poi1.setTag(Poi1.POI.ID + "");

                // SELECTION "1" and "2" both get the taller black bar and a visible label, and
                // differ only in the label text. Each bind logs a visibility event, so scrolling a
                // cell back into view logs it again.
                if (Poi1.POI.SELECTION.equals("1")) {
                    row_item_view_holder.poi_name_black_bar_1.getLayoutParams()
                                                             .height = Utilities.getPoiElementBlackBarSelectionHeight(elementHeight);
                    row_item_view_holder.PoiSelection1.setVisibility(View.VISIBLE);
                    row_item_view_holder.PoiSelection1.setText(mContext.getResources()
                                                                       .getString(R.string.PoiCellSpecialLabel));
                    Insights.trackEvent(mContext, "poi_events", Poi1.POI.ID + "", "visibility", "recomended");
                } else if (Poi1.POI.SELECTION.equals("2")) {
                    row_item_view_holder.poi_name_black_bar_1.getLayoutParams()
                                                             .height = Utilities.getPoiElementBlackBarSelectionHeight(elementHeight);
                    row_item_view_holder.PoiSelection1.setVisibility(View.VISIBLE);
                    row_item_view_holder.PoiSelection1.setText(mContext.getResources()
                                                                       .getString(R.string.PoiCellSpecial2Label));
                    Insights.trackEvent(mContext, "poi_events", Poi1.POI.ID + "", "visibility", "recomended");
                } else {
                    // Any other SELECTION value restores the normal bar height and hides the label
                    // that a recycled cell may still show.
                    row_item_view_holder.poi_name_black_bar_1.getLayoutParams()
                                                             .height = Utilities.getPoiElementBlackBarHeight(elementHeight);
                    row_item_view_holder.PoiSelection1.setVisibility(View.GONE);
                }

                if (pt > row_position) {

                    Poi2 = Pois.get(row_position + 1);

                    row_item_view_holder.PoiName2.setText(Poi.removeStopwords(mContext, Poi2.POI.NAME));

                    row_item_view_holder.PoiDistance2.setText("" + Functions.calculateDistanceUnit(mContext,
                                                                                                   Poi2.GEOCODE.DISTANCE));

                    row_item_view_holder.PoiImage2.setTag(Poi2.THUMBNAIL.SIZE_308);
                    row_item_view_holder.poi2.setTag(Poi2.POI.ID + "");

                    if (Poi2.POI.SELECTION.equals("1")) {
                        row_item_view_holder.poi_name_black_bar_2.getLayoutParams()
                                                                 .height = Utilities.getPoiElementBlackBarSelectionHeight(elementHeight);
                        row_item_view_holder.PoiSelection2.setVisibility(View.VISIBLE);
                        row_item_view_holder.PoiSelection2.setText(mContext.getResources()
                                                                           .getString(R.string.PoiCellSpecialLabel));
                        Insights.trackEvent(mContext, "poi_events", Poi2.POI.ID + "", "visibility", "recomended");
                    } else if (Poi2.POI.SELECTION.equals("2")) {
                        row_item_view_holder.poi_name_black_bar_2.getLayoutParams()
                                                                 .height = Utilities.getPoiElementBlackBarSelectionHeight(elementHeight);
                        row_item_view_holder.PoiSelection2.setVisibility(View.VISIBLE);
                        row_item_view_holder.PoiSelection2.setText(mContext.getResources()
                                                                           .getString(R.string.PoiCellSpecial2Label));
                        Insights.trackEvent(mContext, "poi_events", Poi2.POI.ID + "", "visibility", "recomended");
                    } else {
                        row_item_view_holder.poi_name_black_bar_2.getLayoutParams()
                                                                 .height = Utilities.getPoiElementBlackBarHeight(elementHeight);
                        row_item_view_holder.PoiSelection2.setVisibility(View.GONE);
                    }

                    row_item_view_holder.poi2.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the right slot's space in the layout for an
                    // odd last POI.
                    row_item_view_holder.poi2.setVisibility(View.INVISIBLE);
                }

                // The image is cleared before loading so a recycled cell does not show the
                // previous POI's picture. An empty URL leaves it transparent.
                row_item_view_holder.PoiImage1.setImageResource(android.R.color.transparent);
                if (Poi1.THUMBNAIL.SIZE_308.length() > 0) {

                    ImageWorker.getInstance().displayImage(Poi1.THUMBNAIL.SIZE_308, row_item_view_holder.PoiImage1);
                }

                row_item_view_holder.PoiImage2.setImageResource(android.R.color.transparent);
                // Checking pt first keeps Poi2, which is null when there is no second cell, from
                // being read.
                if (pt > row_position && Poi2.THUMBNAIL.SIZE_308.length() > 0) {
                    ImageWorker.getInstance().displayImage(Poi2.THUMBNAIL.SIZE_308, row_item_view_holder.PoiImage2);
                }
            } catch (Exception e) {

            }

        }

        return v;
    }

    /**
     * setData and setDataSet behave the same: both replace the list reference and redraw.
     */
    public void setData(List<FullPoi> pois) {
        this.Pois = pois;
        notifyDataSetChanged();
    }

    public void setDataSet(List<FullPoi> places) {

        this.Pois = places;
        notifyDataSetChanged();

    }

    /**
     * An empty name keeps the previous title, while the subtitle is always replaced. A null name
     * throws before anything changes. The log line shows the title held before this call.
     */
    public void setLocationName(String name, String subtitle) {

        Utilities.log("Setting location. I have " + locationTitle + " in list");

        if (name.length() > 0) locationTitle = name;
        locationSubTitle = subtitle;
        notifyDataSetChanged();
    }

}
