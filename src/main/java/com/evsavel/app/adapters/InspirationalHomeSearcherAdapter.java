/*
 * Feeds the rows of a destination search box. Row 0 is always a "nearby" entry, and the
 * autocomplete elements follow, shifted by one position. With no elements it shows 12 blank filler
 * rows. getCount records in isFakeList whether the list is in filler mode, and getView reads that
 * flag, so it relies on the count having been taken first. Picture and icon sizes are converted
 * from dp to pixels once in the constructor.
 */
package com.evsavel.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evsavel.app.R;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.model.AutocompleteElement;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.imageloader.ImageWorker;

public class InspirationalHomeSearcherAdapter extends BaseAdapter {

    private Context mContext;
    private Boolean isFakeList = true;
    public AutocompleteElement[] mData;

    /**
     * Pixel sizes for a photo (40 dp), a marker icon (30 dp), the nearby icon (25 dp) and the
     * nearby row height (45 dp).
     */
    int alturaFoto, alturaMarker, alturaLocation,alturaFila;
    public InspirationalHomeSearcherAdapter(Context context, AutocompleteElement[] objects) {
        mContext = context;
        mData = objects;

        alturaFoto = ImageUtils.getPixels(mContext, 40);
        alturaMarker = ImageUtils.getPixels(mContext, 30);
        alturaLocation = ImageUtils.getPixels(mContext, 25);
        alturaFila = ImageUtils.getPixels(mContext, 45);
    }

    /**
     * Returns a drawable resource id for city and destination icons, but a colour value for places
     * and any other icon, so the result means different things per case. A null icon throws on
     * equals.
     */
    public static int getPlaceholder(Context context, String icon) {
        if (icon.equals("prd_city")) {
            return R.drawable.ic_ciudad;
        } else if (icon.equals("prd_destination")) {
            return R.drawable.ic_zona;
        } else if (icon.equals("prd_place")) {
            return context.getResources().getColor(R.color.placeholder_bg_color);
        } else {
            return context.getResources().getColor(R.color.placeholder_bg_color);
        }
    }

    @Override
    public int getCount() {
        // A null or empty array gives 12 filler rows plus the flag; 5 elements give 6 rows, the
        // extra one being the nearby row.
        if (mData == null || mData.length <= 0) {
            isFakeList = true;
            return 12;
        } else {
            isFakeList = false;
            return mData.length + 1;
        }
    }

    @Override
    public AutocompleteElement getItem(int position) {
        // Offsets by one for the nearby row, so position 1 reads element 0; position 0 has no
        // element and must not be passed.
        return mData[position - 1];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception while binding is caught and ignored, and the row is returned as far as it
        // was bound.
        try {
            IHAViewHolder holder;

            if (convertView == null) {
                holder = new IHAViewHolder();

                convertView = View.inflate(mContext, R.layout.item_inspirational_home_searcher_row, null);

                holder.rootContainer = convertView.findViewById(R.id.rootContainer);

                holder.image = (RoundedImageView) convertView.findViewById(R.id.placeholder);

                holder.name = (TextView) convertView.findViewById(R.id.title);
                holder.name.setMedium();
                holder.info = (TextView) convertView.findViewById(R.id.subtitle);

                convertView.setTag(holder);
            } else {
                holder = (IHAViewHolder) convertView.getTag();
            }

            // The nearby row clears any earlier tint, then sizes the icon to the location size and
            // tints it blue. It also fixes the row height, which the other branches never reset.
            if (position == 0) {
                holder.name.setText(mContext.getString(R.string.IPadHomeViewControllerNearbyButton) + "...");
                holder.info.setVisibility(View.GONE);
                holder.image.setImageResource(R.drawable.xx_r2_c24);
                holder.image.setColorFilter(null);
                holder.image.getLayoutParams().width = alturaLocation;
                holder.image.getLayoutParams().height = alturaLocation;
                holder.image.setColorFilter(mContext.getResources().getColor(R.color.new_age_blue));

                convertView.findViewById(R.id.row_container).getLayoutParams().height = alturaFila;
                holder.rootContainer.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.drawable_searcher_highlight));
            } else if (!isFakeList) {
                AutocompleteElement result = getItem(position);
                holder.rootContainer.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.drawable_searcher_highlight));
                holder.name.setText(result.name);

                holder.info.setVisibility(View.VISIBLE);
                holder.info.setText(result.info);

                // A picture counts only when it is non-blank and not the literal text "null" after
                // trimming. Such pictures load at photo size with no tint.
                if (result.picture != null && result.picture.trim().length() > 0 && !result.picture.trim().equals("null")) {
                    ImageWorker.getInstance().displayImage(result.picture, holder.image);
                    holder.image.setColorFilter(null);
                    holder.image.getLayoutParams().width = alturaFoto;
                    holder.image.getLayoutParams().height = alturaFoto;
                } else {
                    // Without a picture, city and destination use their marker icons at marker
                    // size. Anything else gets an empty image on the placeholder colour at photo
                    // size, and all three cases are tinted.
                    holder.image.setImageBitmap(null);
                    if ("prd_city".equals(result.icon)) {
                        holder.image.setImageResource(R.drawable.ic_ciudad);
                        holder.image.getLayoutParams().width = alturaMarker;
                        holder.image.getLayoutParams().height = alturaMarker;
                    } else if ("prd_destination".equals(result.icon)) {
                        holder.image.setImageResource(R.drawable.ic_zona);
                        holder.image.getLayoutParams().width = alturaMarker;
                        holder.image.getLayoutParams().height = alturaMarker;
                    } else {
                        holder.image.setImageResource(0);
                        holder.image.setBackgroundColor(mContext.getResources().getColor(R.color.placeholder_bg_color));
                        holder.image.getLayoutParams().width = alturaFoto;
                        holder.image.getLayoutParams().height = alturaFoto;
                    }
                    holder.image.setColorFilter(mContext.getResources().getColor(R.color.searcher_elements_tint));
                }
            } else {
                // Filler rows clear the title, subtitle and icon and change the background colour.
                holder.name.setText("");
                holder.info.setText("");
                holder.info.setVisibility(View.GONE);
                holder.image.setImageResource(0);
                holder.image.setColorFilter(null);
                holder.rootContainer.setBackgroundColor(mContext.getResources().getColor(R.color.boxes_color_new_age));
            }

        } catch (Exception e) {
        }
        return convertView;
    }

    private class IHAViewHolder {
        RoundedImageView image;
        TextView name;
        TextView info;
        View rootContainer;
    }

    /**
     * Replacing the array and notifying makes the list call getCount again, which resets
     * isFakeList for the new data.
     */
    public void setData(AutocompleteElement[] data) {
        mData = data;
        notifyDataSetChanged();
    }
}
