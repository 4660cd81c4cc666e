/*
 * Shows a grid of square picture thumbnails sized from the window width. When the device is
 * online, each cell builds a size-308 URL from the picture's hash and loads it through
 * ImageWorker. Otherwise each cell shows only its placeholder background.
 */
package com.evsavel.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.evsavel.app.R;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.model.Picture;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;

public class GridImageAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<Picture> mPictures;
	
    /**
     * Width of the window
     */
    private int mWindowsWidth = 0;

	public GridImageAdapter(Context c, ArrayList<Picture> pictures){
		this.mContext = c;
		this.mPictures = pictures;
		this.mWindowsWidth = Utilities.getWindowWidth(mContext);
	}
	
	@Override
	public int getCount() {
		return this.mPictures.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0, so callers must read pictures from their
		// own list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
		
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_gallery_layout, parent, false);
			viewHolder = new ViewHolder();
			

			/** Give width and height same length for GridView Item */
			int grid_with = (mWindowsWidth/3)-15-5;

			viewHolder.imageView 	= (ImageView)  convertView.findViewById(R.id.grid_image_item);

			viewHolder.imageView.setLayoutParams(new LinearLayout.LayoutParams(grid_with, grid_with));
			viewHolder.imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);

			viewHolder.imageView.setBackgroundColor(mContext.getResources().getColor(R.color.placeholder_bg_color));

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Images load only with a connection and at least one picture. Otherwise cells show just
		// the placeholder background.
		if (Network.haveInternetConnection(mContext) 
				&& mPictures != null && mPictures.size() > 0){
			// The hash is taken from the stored URL, and a new URL is built from it at size 308.
			String urlImage = Picture.getFullUrl(mContext, Picture.getHashCodeByUrl(this.mPictures.get(position).URL), 308);
			ImageWorker.getInstance().displayImage(urlImage, viewHolder.imageView);
		}
		
		return convertView;
	}

	class ViewHolder {
		ImageView imageView;
	}
}
