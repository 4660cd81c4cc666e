package com.evsavel.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.evsavel.app.R;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.model.ImageItem;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImporterImageWorker;

import java.util.ArrayList;

/**
 * The Class TravelGridImageAdapter.
 */
public class TravelGridImageAdapter extends BaseAdapter {

	/** The m context. */
	private Context mContext;
	
	/** The m pictures. */
	private ArrayList<ImageItem> mPictures;
	
	/** The m windows width. */
	private int mWindowsWidth = 0;
	
	/**
	 * Instantiates a new travel grid image adapter.
	 *
	 * @param context the context
	 * @param files the files
	 */
	public TravelGridImageAdapter(Context context, ArrayList<ImageItem> files) {
		// Keeps the caller's list itself; getCount and getView read it on every call.
		mContext = context;
		mPictures = files;
		// Read once here. Every cell size in getView is derived from this width.
		mWindowsWidth = Utilities.getWindowWidth(mContext);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return mPictures.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public String getItem(int position) {
		// The adapter hands out the file path of each ImageItem, not the item.
		return mPictures.get(position).file;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_gallery_layout, parent, false);
			holder = new ViewHolder();
			// A square side of one third of the window width minus 20 px. For a 1080 px window
			// this is 360 - 20 = 340 px.
			int auxVal = (mWindowsWidth/3 - 15 - 5);
			holder.imageView = (com.evsavel.app.components.ImageView) convertView.findViewById(R.id.grid_image_item);
			holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(auxVal, auxVal));
			holder.imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
			holder.imageView.setBackgroundColor(mContext.getResources().getColor(R.color.placeholder_bg_color));
			// Size, scale type and background are set only when a view is inflated. Recycled views
			// keep them, so only the image changes per row.
			convertView.setTag(holder);
		} else { 
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Runs on every bind, new or recycled, so a reused cell shows this position's picture.
		ImporterImageWorker.getInstance().displayImageFromFile(getItem(position), holder.imageView);
		
		return convertView;
	}
	
	/**
	 * The Class ViewHolder.
	 */
	class ViewHolder {
		
		/** The image view. */
		com.evsavel.app.components.ImageView imageView;
	}

}
