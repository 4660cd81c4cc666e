package com.evsavel.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.model.Picture;
import com.evsavel.imageloader.ImageWorker;

import java.util.List;

/**
 * The places one user contributed in one city, a picture cell each. The cell is tagged with the
 * POI id for the host's openPoiActivity.
 */
public class LightDestinationAdapter extends BaseAdapter {

    private Context mContext;
    private List<FullPoi> mData;

    public LightDestinationAdapter(Context context, List<FullPoi> data) {
        mContext = context;
        mData = data;
    }

    public int getDatasetSize() {
        return mData.size();
    }

    public void setDataSet(List<FullPoi> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public FullPoi getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FullPoi poi = mData.get(position);
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_inspirator_destination, null);
        }
        View rview = convertView.findViewById(R.id.rview);
        ImageView image = (ImageView) convertView.findViewById(R.id.placeholder);
        TextView name = (TextView) convertView.findViewById(R.id.title);
        TextView info = (TextView) convertView.findViewById(R.id.subtitle);

        rview.setTag("" + poi.POI.ID);
        name.setText(poi.POI.NAME);
        info.setText(poi.CITY.NAME);

        if (poi.THUMBNAIL.HASHCODE.length() > 0) {
            ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, poi.THUMBNAIL.HASHCODE, 308), image);
        } else {
            image.setImageResource(0);
            image.setImageBitmap(null);
        }
        return convertView;
    }
}
