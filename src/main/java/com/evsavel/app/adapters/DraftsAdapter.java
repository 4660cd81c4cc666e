/*
 * Lists saved drafts for new points, each with a title, a short summary of its media and comment,
 * and a thumbnail of its first media item. A delete button shows on each row when setDelete is
 * true. A confirmed delete removes the draft from the database, asks the host activity to check
 * its drafts again, and drops the row. A listener learns from getCount when the list is empty. The
 * context must be an Activity for the delete dialog and an InitActivity for the refresh that
 * follows.
 */
package com.evsavel.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavel.app.InitActivity;
import com.evsavel.app.R;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.entities.NewPoiItem;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;

public class DraftsAdapter extends BaseAdapter {

	private ArrayList<NewPoiItem> mData;
	private LayoutInflater inflater=null;
	private Context mContext;
	
	public Boolean setDelete = false;
	public OnAdapterContentChangedListener mOnAdapterContentChangedListener = null;

    /**
     * If either argument is null, no fields are set and getCount returns 0.
     */
    public DraftsAdapter(Context mContext, ArrayList<NewPoiItem> Data) {
        if (mContext != null && Data != null) {
        	mData = Data;
        	this.mContext = mContext;

            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }
    
    public void clearResults(){
    	mData = new ArrayList<NewPoiItem>();
    	notifyDataSetChanged();
    }

    @Override
    public int getCount() {
    	// The listener is called each time getCount runs while the list is empty, and it gets the
    	// value 0.
    	if(mData!=null && mData.size()==0 && mOnAdapterContentChangedListener!=null)
    		mOnAdapterContentChangedListener.onContentChanged(mData.size());
    	else if(mData==null)
    		return 0;
        return mData.size();
    }

    @Override
    public NewPoiItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        final NewPoiItem result = mData.get(position);
        
        ViewHolder holder;

        if(convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_drafts_row, null);
            holder.image  = (ImageView)convertView.findViewById(R.id.placeholder);
            holder.name = (TextView)convertView.findViewById(R.id.title);
            holder.info = (TextView)convertView.findViewById(R.id.subtitle);
            holder.delete_draft_button  = (ViewGroup)convertView.findViewById(R.id.delete_draft_button);
            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder) convertView.getTag();
        
        if(setDelete){
        	// The row position is stored as a string tag. The shared click handler reads it back
        	// from the clicked view instead of capturing a position that a recycled row would make
        	// stale.
        	holder.delete_draft_button.setTag("" + position);
    		holder.delete_draft_button.setVisibility(View.VISIBLE);
        	
    		holder.delete_draft_button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(final View v) {
					final int position = Integer.parseInt((String)v.getTag());
					Utilities.log("click on "+position);
					
					// Nothing is deleted until the user accepts the dialog. Cancel passes null, so
					// cancelling does nothing.
					CustomDialogs.okCancelAlertCustom((Activity)mContext, R.string.InboxSectionHeaderCleanLabel, R.string.delete_are_you_sure, R.string.Accept, R.string.Cancel, new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							// Delete the draft and refresh the list
							mData.get(position).fullDeleteFromDatabase(mContext);
				    		((InitActivity)mContext).checkDrafts();
				    		// Removes the row only after the database delete and checkDrafts. Then
				    		// notifyDataSetChanged redraws the rows, and their tags get the new
				    		// positions.
				    		mData.remove(position);
				            notifyDataSetChanged();
							
						}
					}, null);
				}
			});

        }
        else
        	holder.delete_draft_button.setVisibility(View.GONE);
        
        // Drafts without a name are titled with the result of parseDate.
        if(result.name.length()>0)
        	holder.name.setText(result.name);
        else
        	holder.name.setText(""+result.parseDate());
        
        // Worked example: 2 media items and some experience text give "2 <pictures> y 1
        // <comment>". 1 item and no text give "1 <picture>". 0 items and no text give an empty
        // string.
        String info = "";
        int media_size = result.media.size();
        if(media_size>0){
        	if(media_size>1)
        		info += media_size+" "+mContext.getString(R.string.pictures);
        	else
        		info += media_size+" "+mContext.getString(R.string.picture);
        }
        
        if(result.experience_text.length()>0){
        	if(media_size>0)
        		info += " y ";
        	info += "1 "+mContext.getString(R.string.comment);
        }
        
        holder.info.setText(info);
        
        // Only the first media item supplies the thumbnail. Its type string decides between
        // loading an image and loading a video frame from the gallery.
        if(media_size>0){
	        Bitmap tmp = null;
	        if(result.media.get(0).type.equals("Picture"))
	        	tmp = ImageUtils.getImageThumbnailFromGallery(mContext.getApplicationContext().getContentResolver(), result.media.get(0).id, 60, 3);
	        else
	        	tmp = ImageUtils.getVideoThumbnailFromGallery(mContext.getApplicationContext().getContentResolver(), result.media.get(0).id, 60, 3);
	        
	        if(tmp!=null){
	        	// A rotation of 0 uses the bitmap as it is. Any other value gets a rotated copy
	        	// from ImageUtils.rotateBitmap.
	        	if(result.media.get(0).rotation==0)
	        		holder.image.setImageBitmap(tmp);
	        	else
	        		holder.image.setImageBitmap(ImageUtils.rotateBitmap(tmp, result.media.get(0).rotation));
	        }else {
	            // The placeholder is used both when the thumbnail could not be loaded and when
	            // there is no media.
	            holder.image.setImageResource(R.drawable.image_placeholder);
	        }
        }else {
            holder.image.setImageResource(R.drawable.image_placeholder);
        }
       
        return convertView;
    }
    
    private class ViewHolder {
        ImageView image;
        TextView name;
        TextView info;
        ViewGroup delete_draft_button;
    }
    
    /**
     * Replaces the list reference. Deletes made from then on act on this list.
     */
    public void setData(ArrayList<NewPoiItem> new_data){
    	mData = new_data;
    	notifyDataSetChanged();
    }
    
    public void setOnAdapterContentChangedListener(OnAdapterContentChangedListener l){
    	mOnAdapterContentChangedListener = l;
    }
    
    public interface OnAdapterContentChangedListener{
    	void onContentChanged(int results);
    }

}
