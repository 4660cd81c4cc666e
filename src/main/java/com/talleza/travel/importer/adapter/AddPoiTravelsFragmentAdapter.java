/*
 * Backs a list of the user's trip albums with a header row of buttons at position 0, followed
 * either by one row per album or by a single status row when the album list is empty.
 * getItemViewType picks each row's layout from the position, the list size, the connection state
 * and whether album creation is running. getView inflates and binds the matching layout. Progress
 * pushed in through setProgress is shown on the loader row once the list is redrawn. Clicks on
 * buttons and cells go to the BaseSwipeListViewListener as onClickFrontView(position, view).
 */
package com.talleza.travel.importer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.evsavel.app.R;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.MaxLinesTextView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.model.Album;
import com.evsavel.app.utilities.DateUtils;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;
import com.evsavel.imageloader.ImporterImageWorker;
import com.talleza.travel.importer.core.ControlSingleton;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import java.util.ArrayList;
import java.util.Locale;

public class AddPoiTravelsFragmentAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Row p (p ≥ 1) shows myTrips entry p - 1, because row 0 is always the button header.
     */
    public ArrayList<Album> myTrips;

    public final int TYPE_BUTTON = 0;
    public final int TYPE_TRIP = 1;
    public final int TYPE_LOADER = 2;
    public final int TYPE_NO_TRAVELS = 3;
    public final int TYPE_ERROR = 4;
    /**
     * Must stay above the largest TYPE_ value (4), because the list uses getItemViewType results
     * as indexes below this count.
     */
    private int TYPE_MAX_COUNT = 7;
    private int progress = 0;
    /**
     * Stays -1 until setProgress supplies a total, so the loader's "> 0" checks fail and the bar
     * keeps its layout state.
     */
    private int totalPicsToProcess = -1;
    private Boolean havePermission = false;
    /**
     * Compared with "pictures" in getView to choose between the counted picture text and the
     * group-naming text.
     */
    private String progress_type = "pictures";
    private BaseSwipeListViewListener mBaseSwipeListViewListener;
    /**
     * Shared by every no-travels row rather than kept per holder, so the expanded or collapsed
     * state survives view recycling.
     */
    public Boolean mIsShowingExplanation = false;
    private View mView;
    /**
     * Set when the header was given the loading help text, so the first trip row bound afterwards
     * can switch it back to the trip help text.
     */
    private boolean mIsHelpTextChanged;
    public boolean mConnectionError = false;

    public AddPoiTravelsFragmentAdapter(Context context, ArrayList<Album> myTrips, BaseSwipeListViewListener baseSwipeListViewListener) {
        mBaseSwipeListViewListener = baseSwipeListViewListener;
        this.mContext = context;
        this.havePermission = TravelsDatabaseHelper.getInstance(mContext).readIfHavePermissionsToImport();
        this.setData(myTrips);
    }

    /**
     * Takes an index into myTrips, not a row position, so row p is removed with p - 1; the caller
     * must still refresh the list.
     */
    public void removeItem(int position) {
        myTrips.remove(position);
    }

    /**
     * Replaces the list reference without copying it and re-reads the import permission flag. The
     * list is not redrawn here.
     */
    public void setData(ArrayList<Album> myTrips) {
        this.myTrips = myTrips;
        this.havePermission = TravelsDatabaseHelper.getInstance(mContext).readIfHavePermissionsToImport();
    }

    @Override
    public int getCount() {
        // An empty list still needs two rows: the header and one status row. For 3 albums the
        // count is 4.
        int ret = 2;
        if (myTrips.size() > 0) {
            ret = myTrips.size() + 1;
        } else if (Network.haveInternetConnection(mContext) && myTrips.size() == 0) {

        }
        return ret;
    }

    @Override
    public Album getItem(int position) {
        // Shifts by one so that getView's getItem(position - 2) lands on the album for that row.
        // For example, row 1 gives get(0) and row 3 gives get(2).
        if (myTrips.size() > 0) {
            return myTrips.get(position + 1);
        } else {
            return null;
        }

    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public void setError() {
        this.mConnectionError = true;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        int ret = TYPE_TRIP;
        Utilities.log("getItemViewType pos " + position + " myTrips.size() " + myTrips.size() + " havePermission " + havePermission + " run " + ControlSingleton.getInstance().getCreateAlbumsRunning());
        // Only row 1 of an empty list is a status row. All other rows past 0 are trips. An error
        // flag or no connectivity wins over loading, and loading is chosen only while album
        // creation is running.
        if (position == 0) {
            ret = TYPE_BUTTON;
        } else if (position == 1 && myTrips.size() <= 0) {
            if (mConnectionError || !Network.haveInternetConnection(mContext)) {
                ret = TYPE_ERROR;
            } else {
                if (myTrips.size() == 0) {
                    if (!ControlSingleton.getInstance().getCreateAlbumsRunning()) {
                        ret = TYPE_NO_TRAVELS;
                    } else {
                        ret = TYPE_LOADER;
                    }
                }
            }
        }
        return ret;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        int type = getItemViewType(position);
        final int itemPosition = position;

        // A holder is built only for a freshly inflated view. A recycled view keeps its holder in
        // the tag, and the list only passes back a view of the same type.
        if (convertView == null) {
            holder = new ViewHolder();

            switch (type) {
                case TYPE_BUTTON:

                    convertView = View.inflate(mContext, R.layout.adapter_new_item_add_poi_travel_fragment_type_button, null);
                    // Keeps the last inflated header view so a trip row can later rewrite its help
                    // texts.
                    mView = convertView;
                    // Looks one row ahead. When row 1 is the loader, the header shows loading help
                    // text instead of the layout's default.
                    if (getItemViewType(itemPosition + 1) == TYPE_LOADER) {
                        TextView title = (TextView) convertView.findViewById(R.id.title);
                        title.setText(mContext.getString(R.string.experience_help_loading_title));
                        TextView subtitle = (TextView) convertView.findViewById(R.id.text);
                        subtitle.setText(mContext.getString(R.string.experience_help_loading_subtitle));
                        mIsHelpTextChanged = true;
                    }

                    holder.poiButton = (TextView) convertView.findViewById(R.id.poi_button);
                    holder.tripButton = (TextView) convertView.findViewById(R.id.trip_button);

                    final TextView tripButton = holder.tripButton;
                    final TextView poiButton = holder.poiButton;

                    holder.tripButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports the row position and the button pressed, so the listener can
                            // tell the two header buttons apart.
                            mBaseSwipeListViewListener.onClickFrontView(itemPosition, tripButton);
                        }
                    });

                    holder.poiButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mBaseSwipeListViewListener.onClickFrontView(itemPosition, poiButton);
                        }
                    });
                    break;
                case TYPE_NO_TRAVELS:
                    convertView = View.inflate(mContext, R.layout.adapter_item_add_poi_travel_fragment_type_no_travels, null);
                    holder.text = (TextView) convertView.findViewById(R.id.text);
                    holder.text.setMedium();
                    holder.layerHeaderTitle = (RelativeLayout) convertView.findViewById(R.id.layer_cell);
                    holder.layerExplanation = (RelativeLayout) convertView.findViewById(R.id.layer_explanation);
                    holder.frontView = convertView.findViewById(R.id.frontFake);
                    break;
                case TYPE_TRIP:
                    convertView = View.inflate(mContext, R.layout.adapter_item_add_poi_travel_fragment_type_trip, null);
                    holder.text_limited = (MaxLinesTextView) convertView.findViewById(R.id.text);

                    holder.subtext = (TextView) convertView.findViewById(R.id.subtext);
                    holder.icon = (ImageView) convertView.findViewById(R.id.icon);

                    holder.startTripButton = (TextView) convertView.findViewById(R.id.start_trip_button);
                    holder.startTripButton.setVisibility(View.VISIBLE);
                    holder.startTripButton.setMedium();
                    holder.frontView = convertView.findViewById(R.id.front);

                    // Only the first trip row inflated after loading help text was shown restores
                    // the trip help text. Clearing the flag stops later rows from repeating it.
                    if (mIsHelpTextChanged) {
                        TextView title = (TextView) mView.findViewById(R.id.title);
                        title.setText(mContext.getString(R.string.experience_help_trip_title));
                        TextView subtitle = (TextView) mView.findViewById(R.id.text);
                        subtitle.setText(mContext.getString(R.string.experience_help_trip_subtitle));
                        mIsHelpTextChanged = false;
                    }
                    break;
                case TYPE_LOADER:
                    convertView = View.inflate(mContext, R.layout.adapter_item_add_poi_travel_fragment_type_loader, null);
                    holder.progress = (android.widget.ProgressBar) convertView.findViewById(R.id.progressBar1);
                    holder.text = (TextView) convertView.findViewById(R.id.explain_progress);
                    break;
                case TYPE_ERROR:
                    convertView = View.inflate(mContext, R.layout.adapter_item_add_poi_no_internet, null);
                    holder.error_cell = convertView.findViewById(R.id.root_error_cell);
                    holder.progressLayer = convertView.findViewById(R.id.progress_layer_no_connection);
                    break;
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Binding runs for both new and recycled views, so every value and listener is set again
        // each time a row is shown.
        switch (type) {
            case TYPE_TRIP:
                try {
                    // Fixes the trip cell's height from Utilities.getPx(mContext, 270) on every
                    // bind, matching the collapsed height used by the no-travels row.
                    holder.frontView.getLayoutParams().height = Utilities.getPx(mContext, 270);
                    holder.text_limited.setTextSize(19);
                    // Row p is bound through getItem(p - 2), which returns myTrips.get(p - 1).
                    holder.text_limited.setText(getItem(position - 2).title.toUpperCase(Locale.getDefault()));

                    final View startTripButton = holder.frontView;

                    // Albums with a positive trip_id hide the start-trip button. Others show it
                    // and report the front view on click.
                    if (getItem(position - 2) != null && getItem(position - 2).trip_id > 0) {
                        holder.startTripButton.setVisibility(View.GONE);

                    } else {
                        holder.startTripButton.setVisibility(View.VISIBLE);
                        holder.startTripButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (startTripButton != null) {
                                    mBaseSwipeListViewListener.onClickFrontView(itemPosition, startTripButton);
                                }
                            }
                        });
                    }

                    String minDate = DateUtils.getFormatedDate(getItem(position - 2).min_date, "d MMM");

                    String maxDate = DateUtils.getFormatedDate(getItem(position - 2).max_date, "d MMM");
                    String subtext = minDate + " - " + maxDate;
                    // Equal start and end days collapse to one date in the app's date_format. For
                    // example, "3 Mar - 3 Mar" becomes a single date, while "3 Mar - 9 Mar" is
                    // kept as a range.
                    if (minDate.equals(maxDate)) {
                        subtext = DateUtils.getFormatedDate(getItem(position - 2).min_date,
                                mContext.getString(R.string.date_format));
                    }
                    holder.subtext.setText(subtext);

                    String tpath = getItem(position - 2).getHeaderPicture();
                    // Albums with a user_id load their picture through ImageWorker. Albums without
                    // one load their header picture from a file through ImporterImageWorker.
                    if (!TextUtils.isEmpty(getItem(position - 2).user_id)) {
                        ImageWorker.getInstance().displayImage(getItem(position - 2).picture, holder.icon);
                    } else {
                        ImporterImageWorker.getInstance().displayImageFromFile(tpath, holder.icon);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case TYPE_LOADER:
                // Progress equal to a positive total means processing is done, so the bar is
                // filled and the finishing text is shown.
                if (holder.progress != null && holder.text != null && totalPicsToProcess == progress && totalPicsToProcess > 0) {
                    Utilities.log("TYPE_LOADER finishing");
                    holder.text.setText(mContext.getString(R.string.finishing_import));
                    holder.progress.setMax(totalPicsToProcess);
                    holder.progress.setProgress(totalPicsToProcess);
                } else if (holder.progress != null && progress > 0 && totalPicsToProcess > 0) {
                    holder.progress.setMax(totalPicsToProcess);
                    holder.progress.setProgress(progress);
                    if (progress_type.equals("pictures")) {
                        holder.text.setText(mContext.getString(R.string.picture_processed_of).replace("_PROGRESS_", progress + "").replace("_TOTAL_", totalPicsToProcess + ""));
                    } else {
                        holder.text.setText(mContext.getString(R.string.name_groups));
                    }
                    holder.progress.setIndeterminate(false);
                }
                break;
            case TYPE_NO_TRAVELS:
                final RelativeLayout headerLayer = holder.layerHeaderTitle;
                final RelativeLayout explanationLayer = holder.layerExplanation;
                final View frontView = holder.frontView;

                // Each click toggles between 550 and 270 in Utilities.getPx units and shows or
                // hides the explanation layer. The click is then passed on so the list can react
                // to the new height.
                if (holder.layerHeaderTitle != null) {
                    holder.layerHeaderTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!mIsShowingExplanation) {
                                frontView.getLayoutParams().height = Utilities.getPx(mContext, 550);
                                explanationLayer.setVisibility(View.VISIBLE);
                                mIsShowingExplanation = true;
                            } else {
                                frontView.getLayoutParams().height = Utilities.getPx(mContext, 270);
                                explanationLayer.setVisibility(View.GONE);
                                mIsShowingExplanation = false;
                            }
                            mBaseSwipeListViewListener.onClickFrontView(itemPosition, headerLayer);
                        }
                    });
                }
                break;
            case TYPE_ERROR:

                // A click on the error cell shows its progress layer and hands the row to the
                // listener.
                final View frontViewError = holder.error_cell;
                final View progressLayer = holder.progressLayer;

                if (frontViewError != null) {
                    frontViewError.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            progressLayer.setVisibility(View.VISIBLE);
                            mBaseSwipeListViewListener.onClickFrontView(itemPosition, frontViewError);
                        }
                    });
                }
                break;
        }
        return convertView;
    }

    /**
     * The permission flag is re-read only when the previous progress was a multiple of 10,
     * including the initial 0. For example, after 20 it is read again, but after 23 it is not. The
     * list is not redrawn here.
     */
    public void setProgress(int progress, int totalPicsToProcess, String type) {
        if (this.progress % 10 == 0) {
            this.havePermission = TravelsDatabaseHelper.getInstance(mContext).readIfHavePermissionsToImport();
        }
        this.progress_type = type;
        this.progress = progress;
        this.totalPicsToProcess = totalPicsToProcess;
        Utilities.log("PtotalPicsToProcess " + totalPicsToProcess + " " + progress);
    }

    /**
     * Caches the child views of one row. Only the fields of that row's type are filled, and the
     * rest stay null.
     */
    class ViewHolder {
        public TextView poiButton;
        public TextView tripButton;
        public TextView text;
        public TextView subtext;
        public TextView startTripButton;
        public ImageView icon;
        public ProgressBar progress;
        public View frontView;
        public RelativeLayout layerHeaderTitle;
        public RelativeLayout layerExplanation;
        public boolean isShowingExplanation;
        public View error_cell;
        public View progressLayer;
        public MaxLinesTextView text_limited;
    }
}
