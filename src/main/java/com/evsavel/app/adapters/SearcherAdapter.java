/*
 * Feeds a list view with destination multisearcher results, one row per result, showing its VALUE
 * and INFO text and either a remote image or a local icon. The constructor keeps the context and
 * list and computes pixel sizes once. getView reuses rows through a ViewHolder stored in each
 * row's tag and sizes the image from those cached values. setData and clearResults swap the whole
 * list and call notifyDataSetChanged, so getCount and getItem read the current mData.
 * getPlaceholder is a static helper that maps a result type string to a drawable without touching
 * adapter state.
 */
package com.evsavel.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.model.api.response.GetDestinationMultisearcher.DestinationMultisearcherResult;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;

public class SearcherAdapter extends BaseAdapter {
    /**
     * Pixel sizes computed once in the constructor with ImageUtils.getPixels. getView uses
     * alturaFoto for photos and generic icons, and alturaMarker for city and destination icons.
     */
    int alturaFila, alturaFoto, alturaMarker, alturaLocation;
    private ArrayList<DestinationMultisearcherResult> mData;
    private Context mContext;

    /**
     * Maps a type string to a results drawable. prd_city and prd_destination get their own images,
     * and every other type, prd_place included, keeps the poi image. type must be non-null, since
     * equals is called on it.
     */
    public static int getPlaceholder(String type) {
        int placeholder = R.drawable.results_poi;
        if (type.equals("prd_city")) {
            placeholder = R.drawable.results_city;
        } else if (type.equals("prd_destination")) {
            placeholder = R.drawable.results_area;
        } else if (type.equals("prd_place")) {
        }
        return placeholder;
    }

    /**
     * Keeps the caller's list reference itself, so later changes made to that list show up after
     * notifyDataSetChanged.
     */
    public SearcherAdapter(final Context context, final ArrayList<DestinationMultisearcherResult> data) {
        mContext = context;
        mData = data;
        alturaFoto = ImageUtils.getPixels(mContext, 40);
        alturaMarker = ImageUtils.getPixels(mContext, 30);
        alturaLocation = ImageUtils.getPixels(mContext, 25);
        alturaFila = ImageUtils.getPixels(mContext, 45);
    }


    /**
     * Replaces mData with a new empty list instead of clearing it, so the caller's list is left
     * untouched and getCount becomes 0.
     */
    public void clearResults() {
        mData = new ArrayList<DestinationMultisearcherResult>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public DestinationMultisearcherResult getItem(final int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position doubles as the id, so an id names a row slot, not a particular result,
        // across setData calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final DestinationMultisearcherResult result = mData.get(position);
        ViewHolder holder;
        // A row is inflated only when there is nothing to recycle. The ViewHolder kept in the tag
        // spares the findViewById lookups on reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_inspirational_home_searcher_row, null);
            holder.image = (RoundedImageView) convertView.findViewById(R.id.placeholder);
            holder.name = (TextView) convertView.findViewById(R.id.title);
            holder.info = (TextView) convertView.findViewById(R.id.subtitle);
            holder.placeholder_layer = convertView.findViewById(R.id.placeholder_layer);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Strips the multisearcher_city marker from both texts before display. VALUE and INFO must
        // be non-null.
        holder.name.setText(result.VALUE.replace("multisearcher_city", ""));
        holder.info.setText(result.INFO.replace("multisearcher_city", ""));
        // Every bind starts with a transparent layer, because a recycled row may still carry the
        // placeholder color set in the fallback branch below.
        holder.placeholder_layer.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));

        // MEDIA counts as an image URL only if it is non-null, not blank after trimming, and not
        // the literal text null. For example, " null " is treated as no image.
        if (result.MEDIA != null && result.MEDIA.trim().length() > 0 && !result.MEDIA.trim().equals("null")) {
            ImageWorker.getInstance().displayImage(result.MEDIA, holder.image);
            // Clears the tint set by the icon branch; otherwise a recycled row would tint the
            // loaded photo.
            holder.image.setColorFilter(null);
            holder.image.getLayoutParams().width = alturaFoto;
            holder.image.getLayoutParams().height = alturaFoto;
        } else {
            // Drops any bitmap left from a recycled row before a local icon is chosen.
            holder.image.setImageBitmap(null);

            // City and destination results get a marker-sized icon. Any other ICON gets no image,
            // the placeholder background and the photo size. ICON must be non-null here.
            if (result.ICON.equals("prd_city")) {
                holder.image.setImageResource(R.drawable.ic_ciudad);
                holder.image.getLayoutParams().width = alturaMarker;
                holder.image.getLayoutParams().height = alturaMarker;
            } else if (result.ICON.equals("prd_destination")) {
                holder.image.setImageResource(R.drawable.ic_zona);
                holder.image.getLayoutParams().width = alturaMarker;
                holder.image.getLayoutParams().height = alturaMarker;
            } else {
                holder.image.setImageResource(0);
                holder.placeholder_layer.setBackgroundColor(mContext.getResources().getColor(R.color.placeholder_bg_color));
                holder.image.getLayoutParams().width = alturaFoto;
                holder.image.getLayoutParams().height = alturaFoto;
            }

            // All three icon cases share the searcher tint, which the photo branch clears again on
            // reuse.
            holder.image.setColorFilter(mContext.getResources().getColor(R.color.searcher_elements_tint));
        }

        return convertView;
    }

    /**
     * Swaps the list reference and redraws; the caller's list is shown as is.
     */
    public void setData(final ArrayList<DestinationMultisearcherResult> data) {
        mData = data;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        RoundedImageView image;
        TextView name;
        TextView info;
        View placeholder_layer;
    }
}
