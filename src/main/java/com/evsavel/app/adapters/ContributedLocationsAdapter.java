package com.evsavel.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.entities.Destination;
import com.evsavel.app.model.Picture;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;

/**
 * The places where a user contributed experiences, one row each: picture, name and its detail
 * (country or region).
 */
public class ContributedLocationsAdapter extends BaseAdapter {

    private ArrayList<Destination> mData;
    private Context mContext;

    public ContributedLocationsAdapter(Context context, ArrayList<Destination> data) {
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
            convertView = View.inflate(mContext, R.layout.item_searcher_row, null);
            holder.image = (RoundedImageView) convertView.findViewById(R.id.placeholder);
            holder.name = (TextView) convertView.findViewById(R.id.title);
            holder.info = (TextView) convertView.findViewById(R.id.subtitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(item.Destination_name);
        holder.info.setText(item.Destination_name_detail);

        if (item.Picture_hashcode.length() > 0) {
            ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, item.Picture_hashcode, 70), holder.image);
        } else {
            holder.image.setImageResource(0);
            holder.image.setImageBitmap(null);
        }

        return convertView;
    }

    private class ViewHolder {
        RoundedImageView image;
        TextView name;
        TextView info;
    }
}
