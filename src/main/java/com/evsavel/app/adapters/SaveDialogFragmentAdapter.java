package com.evsavel.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.model.FullTrip;
import com.evsavel.app.model.Picture;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;

/**
 * Cells of the "save to a list" grid. The first total_extra_views cells are fixed: "create a new
 * list" at TYPE_CREATE_NEW, then the suggested lists (dreamed trip, next trip, not to forget) at
 * the positions the dialog gives, -1 when hidden. The user's trips follow; getItem takes a trip
 * index, not a grid position. A trip that already holds the element is marked.
 */
public class SaveDialogFragmentAdapter extends BaseAdapter {

    public int TYPE_CREATE_NEW = 0;

    private Context mContext;
    private ArrayList<FullTrip> mTrips;
    private boolean isTablet;
    private int totalExtraViews;
    private int typeDreamedTrip;
    private int typeMyNextTrip;
    private int typeNoWantForget;
    private String imageHash;

    public SaveDialogFragmentAdapter(Context context, ArrayList<FullTrip> trips, boolean isTablet, int totalExtraViews,
                                     int typeDreamedTrip, int typeMyNextTrip, int typeNoWantForget, String imageHash) {
        mContext = context;
        this.isTablet = isTablet;
        this.imageHash = imageHash;
        setData(trips, totalExtraViews, typeDreamedTrip, typeMyNextTrip, typeNoWantForget);
    }

    public void setData(ArrayList<FullTrip> trips, int totalExtraViews, int typeDreamedTrip, int typeMyNextTrip, int typeNoWantForget) {
        mTrips = trips != null ? trips : new ArrayList<FullTrip>();
        this.totalExtraViews = totalExtraViews;
        this.typeDreamedTrip = typeDreamedTrip;
        this.typeMyNextTrip = typeMyNextTrip;
        this.typeNoWantForget = typeNoWantForget;
    }

    @Override
    public int getCount() {
        return totalExtraViews + mTrips.size();
    }

    @Override
    public FullTrip getItem(int tripIndex) {
        return mTrips.get(tripIndex);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Name of a suggested list cell, "" for any other position.
     */
    private String suggestedName(int position) {
        if (position == typeDreamedTrip) {
            return mContext.getString(R.string.candem_my_trip_dreamed);
        } else if (position == typeMyNextTrip) {
            return mContext.getString(R.string.candem_my_next_trip);
        } else if (position == typeNoWantForget) {
            return mContext.getString(R.string.candem_no_want_forget);
        }
        return "";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_save_dialog_grid, null);
        }
        TextView newListName = (TextView) convertView.findViewById(R.id.new_list_name);
        TextView tripName = (TextView) convertView.findViewById(R.id.trip_name);
        TextView inList = (TextView) convertView.findViewById(R.id.in_list);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);

        convertView.findViewById(R.id.layer_loader).setVisibility(View.GONE);
        convertView.findViewById(R.id.layer_create_new_list).setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.extended_list_grid_item).setVisibility(View.GONE);
        inList.setVisibility(View.GONE);

        if (position == TYPE_CREATE_NEW) {
            newListName.setText(mContext.getString(R.string.action_create_list));
            image.setImageBitmap(null);
        } else if (position < totalExtraViews) {
            newListName.setText(suggestedName(position));
            image.setImageBitmap(null);
        } else {
            FullTrip trip = getItem(position - totalExtraViews);
            convertView.findViewById(R.id.layer_create_new_list).setVisibility(View.GONE);
            convertView.findViewById(R.id.extended_list_grid_item).setVisibility(View.VISIBLE);
            tripName.setText(trip.TRIP.NAME);
            inList.setVisibility(trip.POI_SETTED.isSet ? View.VISIBLE : View.GONE);
            if (trip.THUMBNAIL != null && trip.THUMBNAIL.HASHCODE.length() > 0) {
                ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, trip.THUMBNAIL.HASHCODE, isTablet ? 500 : 308), image);
            } else {
                image.setImageBitmap(null);
            }
        }
        return convertView;
    }

    /**
     * Turns a suggested cell into the list just created from it: its name, and the picture of the
     * element being saved (or the one given).
     */
    public void setSuggestedTripsView(View view, int position, boolean created, String pictureHash) {
        TextView tripName = (TextView) view.findViewById(R.id.trip_name);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView inList = (TextView) view.findViewById(R.id.in_list);

        tripName.setText(suggestedName(position));
        inList.setVisibility(created ? View.VISIBLE : View.GONE);
        String hash = pictureHash != null ? pictureHash : imageHash;
        if (hash != null && hash.length() > 0) {
            ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, hash, isTablet ? 500 : 308), image);
        }
    }
}
