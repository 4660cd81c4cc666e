/*
 * Shows the home screen's inspiration elements in an expandable list used as a flat list. There is
 * one group per element, and children are never created because every group reports zero children.
 * Each group row shows either a trip layout or a place layout, picked from the element type. Place
 * rows take their icon and background from the first string in the categories map for the
 * element's CATEGORY_ID. Every row loads its picture from the element's picture hash at size 500.
 */
package com.evsavel.app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.evsavel.app.R;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.MaxLinesTextView;
import com.evsavel.app.core.CoreSDK;
import com.evsavel.app.core.InspiratorConstants;
import com.evsavel.app.model.InspiratorHomeTripElement;
import com.evsavel.app.model.Picture;
import com.evsavel.imageloader.ImageWorker;

import java.util.HashMap;
import java.util.List;

public class InspirationalHomeAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<InspiratorHomeTripElement.Elements> Elements;
    private HashMap<Integer, String[]> categories;

    public InspirationalHomeAdapter(Context mContext, List<InspiratorHomeTripElement.Elements> Elements, HashMap<Integer, String[]> _categories) {
        this.Elements = Elements;
        this.mContext = mContext;
        this.categories = _categories;
    }

    /**
     * Caches the row's subviews; both the trip and the place parts live in one inflated layout and
     * are toggled by visibility.
     */
    private class InspirationalHomeAdapterHolder {
        public View main_element;
        public MaxLinesTextView element_name;
        public ImageView element_image;
        public ImageView icon;
        public View icon_container;
        public View element_trip;
        public MaxLinesTextView trip_name;
        public View element_poi;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return Elements.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    /**
     * NewApi is suppressed because setBackground is only reached behind the SDK 16 check below.
     */
    @SuppressLint("NewApi")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        InspirationalHomeAdapterHolder holder;

        if (convertView == null) {
            holder = new InspirationalHomeAdapterHolder();

            convertView = View.inflate(mContext, R.layout.item_inspirator_home, null);

            holder.main_element = convertView.findViewById(R.id.main_element);

            holder.element_name = (MaxLinesTextView) convertView.findViewById(R.id.element_name);
            holder.element_name.setMedium();

            holder.element_image = (ImageView) convertView.findViewById(R.id.element_image);

            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.icon_container = convertView.findViewById(R.id.icon_container);

            holder.element_poi = convertView.findViewById(R.id.element_poi);
            holder.element_trip = convertView.findViewById(R.id.element_trip);

            holder.trip_name = (MaxLinesTextView) convertView.findViewById(R.id.trip_name);
            holder.trip_name.setMedium();

            convertView.setTag(holder);
        } else {
            holder = (InspirationalHomeAdapterHolder) convertView.getTag();
        }
        // The element is read through getItem, which indexes the element list by group position.
        InspiratorHomeTripElement.Elements r = getItem(groupPosition);

        // The element is stored on the main view so a click handler can read it back from the tag.
        holder.main_element.setTag(r);

        // Each branch sets the visibility of both parts, so a recycled row cannot keep the other
        // type's layout visible.
        if (r.ELEMENT.TYPE.equals("trip")) {
            holder.element_poi.setVisibility(View.GONE);
            holder.element_trip.setVisibility(View.VISIBLE);
            holder.trip_name.setText(r.ELEMENT.NAME);
        } else {
            holder.element_poi.setVisibility(View.VISIBLE);
            holder.element_trip.setVisibility(View.GONE);
            holder.element_name.setText(r.ELEMENT.NAME);

            // The key stays empty unless the categories map exists and holds a non-null first
            // string for this CATEGORY_ID, and it is passed as-is to the drawable and icon
            // lookups.
            String key = "";

            if (categories != null && r != null && r.ELEMENT != null && categories.get(r.ELEMENT.CATEGORY_ID) != null && categories.get(r.ELEMENT.CATEGORY_ID)[0] != null) {
                key = categories.get(r.ELEMENT.CATEGORY_ID)[0];
            }

            // setBackground exists from API 16, so older versions fall back to
            // setBackgroundDrawable with the same drawable.
            if (CoreSDK.getSdkVersion() >= 16) {
                holder.icon_container.setBackground(mContext.getResources().getDrawable(InspiratorConstants.getDrawableByKey(key)));
            } else {
                holder.icon_container.setBackgroundDrawable(mContext.getResources().getDrawable(InspiratorConstants.getDrawableByKey(key)));
            }

            if (CoreSDK.getSdkVersion() >= 16) {
                holder.icon.setBackground(mContext.getResources().getDrawable(InspiratorConstants.getIconByKey(key)));
            } else {
                holder.icon.setBackgroundDrawable(mContext.getResources().getDrawable(InspiratorConstants.getIconByKey(key)));
            }
        }

        // The image is loaded for trip and place rows alike, after the type-specific binding.
        ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, r.ELEMENT.PICTURE_HASHCODE, 500), holder.element_image);

        return convertView;

    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Assumes a valid group position, because the element list is indexed directly.
     */
    public InspiratorHomeTripElement.Elements getItem(int position) {
        return Elements.get(position);
    }

}
