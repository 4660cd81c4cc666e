/*
 * Lists POI suggestions in one of two modes set by setType. condensed shows one row per POI. Any
 * other non-empty value adds a leading row that offers to create a POI named by setNewPoiName.
 * getCount and getView both branch on the type string, and getView throws until a type is set, so
 * setType must be called before the list draws. Rows show the POI name, address and a 70 by 70
 * picture loaded over a placeholder image. setData, clearResults, setNewPoiName and setType each
 * redraw the list.
 */
package com.evsavel.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.entities.Poi;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;

public class SuggestionsAdapter extends BaseAdapter {

    private ArrayList<Poi> mData;
    private Context mContext;
    private LayoutInflater inflater = null;
    /**
     * Stays empty until setType is called, and getView refuses to draw while it is empty.
     */
    private String type = "";
    /**
     * Text for the create row shown at position 0 outside condensed mode.
     */
    private String new_poi_name = "";


    /**
     * Logs the initial list size, so data must be non-null here.
     */
    public SuggestionsAdapter(final Context context, final ArrayList<Poi> data) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mData = data;
        Utilities.log("Paint adapter len " + mData.size());
        mContext = context;
    }

    /**
     * Swaps in a new empty list. Outside condensed mode, getCount is then 1 for the create row.
     */
    public void clearResults() {
        mData = new ArrayList<Poi>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Non-condensed modes count one extra row for the create entry: 4 POIs give 5 rows, and 0
        // POIs still give 1. An empty type is counted this way too.
        return type.equals("condensed")?this.mData.size():this.mData.size()+1;
    }

    @Override
    public Poi getItem(final int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    public String getNewPoiName() {
        return new_poi_name;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Checked on every call: an empty type throws a RuntimeException rather than drawing a
        // row.
        if(this.type.length() == 0) {
            throw new RuntimeException("Necesitas setear 'type' con el m\u00e9todo setType() a condensed o full");
        }
        Utilities.log("SuggestionsAdapter: "+this.type);
        // Condensed rows are recycled through the holder. The placeholder image and an empty image
        // tag are set before the load, so a recycled row starts without its previous picture.
        if(type.equals("condensed")) {
            final Poi result = this.mData.get(position);
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_searcher_row, null);
                holder.image = (RoundedImageView) convertView.findViewById(R.id.placeholder);
                holder.name = (TextView) convertView.findViewById(R.id.title);
                holder.info = (TextView) convertView.findViewById(R.id.subtitle);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.name.setText(result.Poi_name);
            holder.info.setText(result.Poi_address);
            holder.image.setImageResource(R.drawable.image_placeholder);
            holder.image.setTag("");
            // Picture_70_70 must be non-null; an empty value keeps the placeholder.
            if(result.Picture_70_70.length() > 0) {
                ImageWorker.getInstance().displayImage(result.Picture_70_70, holder.image);
            }
        } else {
            // This mode inflates a new row on every call and ignores convertView, so the create
            // row and POI rows never share a recycled view.
            ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_searcher_row, null);
            holder.image = (RoundedImageView) convertView.findViewById(R.id.placeholder);
            holder.name = (TextView) convertView.findViewById(R.id.title);
            holder.info = (TextView) convertView.findViewById(R.id.subtitle);
            convertView.setTag(holder);

            // Row 0 is the create entry with new_poi_name and the add icon. Row n shows POI n-1,
            // so row 3 shows mData.get(2).
            if(position == 0) {
                holder.name.setText(new_poi_name);
                holder.info.setText(mContext.getString(R.string.SharingSearchNoResultCreate));
                holder.image.setTag("");
                holder.image.setImageResource(R.drawable.add_poi);
            } else {
                final Poi result = this.mData.get(position - 1);
                holder.name.setText(result.Poi_name);
                holder.info.setText(result.Poi_address);
                holder.image.setImageResource(R.drawable.image_placeholder);
                if(result.Picture_70_70.length() > 0) {
                    ImageWorker.getInstance().displayImage(result.Picture_70_70, holder.image);
                }
            }
        }
        return convertView;
    }


    public void setData(final ArrayList<Poi> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Redraws so the create row shows the new name at once.
     */
    public void setNewPoiName(final String newpoiname) {
        this.new_poi_name = newpoiname;
        notifyDataSetChanged();
    }
    /**
     * Switching between condensed and any other value changes getCount by one, hence the redraw.
     */
    public void setType(final String t) {
        this.type = t;
        notifyDataSetChanged();
    }

    private class ViewHolder{
        RoundedImageView image;
        TextView name;
        TextView info;
    }
}
