package com.evsavel.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.entities.Destination;
import com.evsavel.app.model.Picture;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;

/**
 * Destinations found by the inspirator, one picture cell each. The cell is tagged with its
 * Destination for the host's openPoiActivity.
 */
public class InspiratorAdapter extends BaseAdapter {

    private ArrayList<Destination> mData;
    private Context mContext;

    public InspiratorAdapter(Context context, ArrayList<Destination> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Destination getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Destination item = mData.get(position);
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_inspirator_destination, null);
            holder.rview = convertView.findViewById(R.id.rview);
            holder.image = (ImageView) convertView.findViewById(R.id.placeholder);
            holder.name = (TextView) convertView.findViewById(R.id.title);
            holder.info = (TextView) convertView.findViewById(R.id.subtitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.rview.setTag(item);
        holder.name.setText(item.Destination_name);
        holder.info.setText(item.Destination_name_detail);

        if (item.Picture_hashcode.length() > 0) {
            ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, item.Picture_hashcode, 500), holder.image);
        } else {
            holder.image.setImageResource(0);
            holder.image.setImageBitmap(null);
        }

        return convertView;
    }

    public void setData(ArrayList<Destination> data) {
        mData = data;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        View rview;
        ImageView image;
        TextView name;
        TextView info;
    }
}
