/*
 * Shows destination highlights as one flat list of single text rows: all top POIs first, then all
 * airports. Positions map onto the two lists by offset, and getItemName and getItemPoiId read the
 * mapped object to give a display label or a POI identifier as a string.
 */
package com.evsavel.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evsavel.app.R;
import com.evsavel.app.components.MnCheckedTextView;
import com.evsavel.app.model.DestinationHighlights;
import com.evsavel.app.model.FullAirport;
import com.evsavel.app.model.FullPoi;

public class HotelResultsNearbyAdapter extends BaseAdapter {

    private Context mContext;
    private DestinationHighlights mDestinationHighlights;
    private LayoutInflater inflater = null;

    public HotelResultsNearbyAdapter(Context context, DestinationHighlights destinationHighlights) {
        mContext = context;
        mDestinationHighlights = destinationHighlights;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null highlights object gives an empty list. Otherwise the count is airports plus top
        // POIs, for example 3 POIs and 2 airports give 5 rows.
        return (mDestinationHighlights != null) ? mDestinationHighlights.AIRPORTS.size() + mDestinationHighlights.TOP_POIS.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions below the POI count map to TOP_POIS, and the rest are shifted down by that
        // count into AIRPORTS. With 3 POIs, position 4 becomes airport index 1.
        return (position <= mDestinationHighlights.TOP_POIS.size() - 1) ? mDestinationHighlights.TOP_POIS.get(position) : mDestinationHighlights.AIRPORTS.get(position - mDestinationHighlights.TOP_POIS.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getItemName(int position) {
        Object mObject = getItem(position);

        // Any item that is not a FullPoi is treated as an airport and labelled through the Airport
        // string with its %@ replaced by the airport name.
        return (mObject instanceof FullPoi) ? ((FullPoi) mObject).POI.NAME : mContext.getString(R.string.Airport).replace("%@", ((FullAirport) mObject).AIRPORT.NAME);
    }

    public String getItemPoiId(int position) {
        Object mObject = getItem(position);

        // Both kinds expose their identifier through POI.ID, so an airport yields the POI
        // identifier attached to it.
        return (mObject instanceof FullPoi) ? "" + ((FullPoi) mObject).POI.ID : "" + ((FullAirport) mObject).POI.ID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotelResultsNearbyAdapterViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_inspirator_typology_list_row_item, null);
            holder = new HotelResultsNearbyAdapterViewHolder();

            holder.text = (MnCheckedTextView) convertView.findViewById(R.id.text);

            convertView.setTag(holder);
        } else {
            holder = (HotelResultsNearbyAdapterViewHolder) convertView.getTag();
        }

        holder.text.setText(this.getItemName(position));

        return convertView;
    }

    private static class HotelResultsNearbyAdapterViewHolder {
        public MnCheckedTextView text;
    }
}
