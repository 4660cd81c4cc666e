/*
 * Shows autocomplete suggestions from an array, one row each with a name, an info line and an
 * image. A non-empty picture URL loads a photo at the 40 size; otherwise a city or destination
 * icon at the 30 size, or a plain coloured square at 40, is shown tinted.
 */
package com.evsavel.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.model.AutocompleteElement;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.imageloader.ImageWorker;

public class HomeSearcherAdapter extends ArrayAdapter<AutocompleteElement> {

	private Context mContext;
	/**
	 * Public and swapped by setData, so the count always follows whichever array is current.
	 */
	public AutocompleteElement[] mData;

	/**
	 * Pixel sizes from ImageUtils.getPixels for 40 (photos and colour squares) and 30 (icons).
	 */
	int alturaFoto;
	int alturaMarker;

	/**
	 * Returns a drawable id for "prd_city" or "prd_destination". For every other name it returns a
	 * colour value, not a drawable.
	 */
	public static int getPlaceholder(Context mContext, String name) {
		return name.equals("prd_city") ? R.drawable.ic_ciudad
				: name.equals("prd_destination") ? R.drawable.ic_zona : name
						.equals("prd_place") ? mContext.getResources()
						.getColor(R.color.placeholder_bg_color) : mContext
						.getResources().getColor(R.color.placeholder_bg_color);
	}

	public HomeSearcherAdapter(Context context, int textViewResourceId,
			AutocompleteElement[] objects) {
		super(context, textViewResourceId, objects);

		mContext = context;
		mData = objects;

		alturaFoto = ImageUtils.getPixels(mContext, 40);
		alturaMarker = ImageUtils.getPixels(mContext, 30);
	}

	@Override
	public int getCount() {

		// A null array throws on length, which is caught here, so the count is 0.
		int size = 0;
		try {
			size = mData.length;
		} catch (Exception e) {

		}
		return size;
	}

	@Override
	public AutocompleteElement getItem(int position) {

		return mData[position];
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		try {

			final AutocompleteElement result = getItem(position);
			final ViewHolder holder = new ViewHolder();

			// A new row is inflated on every call, and any recycled view passed in is replaced.
			v = View.inflate(mContext, R.layout.item_searcher_row, null);
			holder.image = (RoundedImageView) v.findViewById(R.id.placeholder);
			holder.name = (TextView) v.findViewById(R.id.title);
			holder.info = (TextView) v.findViewById(R.id.subtitle);

			v.setTag(holder);

			holder.name.setText(result.name);
			holder.info.setText(result.info);

			// A blank picture or the literal text "null" counts as no picture.
			if (result.picture != null && result.picture.trim().length() > 0
					&& !result.picture.trim().equals("null")) {
				ImageWorker.getInstance().displayImage(result.picture,
						holder.image);

				// Photos are shown untinted at the 40 size.
				holder.image.setColorFilter(null);
				holder.image.getLayoutParams().width = alturaFoto;
				holder.image.getLayoutParams().height = alturaFoto;

			} else {

				holder.image.setImageBitmap(null);

				if (result.icon.equals("prd_city")) {

					holder.image.setImageResource(R.drawable.ic_ciudad);
					holder.image.getLayoutParams().width = alturaMarker;
					holder.image.getLayoutParams().height = alturaMarker;

				} else if (result.icon.equals("prd_destination")) {

					holder.image.setImageResource(R.drawable.ic_zona);
					holder.image.getLayoutParams().width = alturaMarker;
					holder.image.getLayoutParams().height = alturaMarker;

				} else {

					// Resource 0 clears the image, leaving only the placeholder background colour.
					holder.image.setImageResource(0);
					holder.image.setBackgroundColor(mContext.getResources()
							.getColor(R.color.placeholder_bg_color));

					holder.image.getLayoutParams().width = alturaFoto;
					holder.image.getLayoutParams().height = alturaFoto;
				}

				// Every placeholder, whether icon or colour square, gets the same tint.
				holder.image.setColorFilter(mContext.getResources().getColor(
						R.color.tablet_home_button_selected_tint));
			}

		} catch (Exception e) {
		}

		// If binding fails before inflation, the incoming view, which may be null, is returned
		// unchanged.
		return v;
	}

	/**
	 * Replaces the array that getCount and getItem read, then redraws.
	 */
	public void setData(AutocompleteElement[] data) {

		mData = data;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		RoundedImageView image;
		TextView name;
		TextView info;
	}
}
