/*
 * Adapter for picking or creating a POI name. It ignores ArrayAdapter's own list and builds its
 * rows from mData plus the name the user has typed. getCount chooses a display mode on every call
 * and stores it in isFakeList and isSemiFakeList, which getView then reads, so rows depend on
 * getCount having run since the last change to the name or the data. Names longer than 3
 * characters give a create row at position 0 followed by each POI; shorter names give 12 blank
 * placeholder rows.
 */
package com.evsavel.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.entities.Poi;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;

public class ChangePoiNameCreatePoiAdapter extends ArrayAdapter<String> {
	
	public ArrayList<Poi> mData;
    private String new_poi_name = "";
    private Context mContext;
    /**
     * Both flags are written by getCount and read by getView. They start in placeholder mode.
     */
    private Boolean isFakeList = true;
    private Boolean isSemiFakeList = false;
 
    private class ViewHolder {
        public RelativeLayout rootView;
        public RoundedImageView image;
        public TextView name;
        public TextView info;
    }
    
    public Boolean getIsFakeList() {
    	return isFakeList;
    }
    
    public Boolean getIsSemiFakeList() {
    	return isSemiFakeList;
    }
    
    public ChangePoiNameCreatePoiAdapter(Context context, int textViewResourceId, ArrayList<Poi> data) {
        // No list is passed to super, so ArrayAdapter's own storage stays empty and all counts and
        // items come from the overrides.
        super(context, textViewResourceId);
        mContext = context;
        mData = data;
    }
    
    public void setNewPoiName(String newpoiname) {
    	new_poi_name = newpoiname;
    	notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
    	int i;
    	// Example: "cafe" (4 characters) with 5 POIs gives 6 rows; "ca" with 5 POIs gives 12
    	// placeholders; "ca" with no POIs gives 0 + 12 = 12 rows in semi-placeholder mode.
    	if(new_poi_name.length() > 3) {
    		isFakeList = false;
    		isSemiFakeList = false;
    		i = mData.size() + 1;
    	} else if(new_poi_name.length() <= 3 && mData.size() == 0) {
    		isFakeList = true;
    		isSemiFakeList = true;
    		i = mData.size() + 12;
    	} else {
    		// Short names show a fixed number of placeholder rows
    		isFakeList = true;
    		isSemiFakeList = false;
    		i = 12;
    	}
    	return i;
    }
    


	@Override
	public String getItem(int position) {
		// With a name set, position 0 is the typed name and position n maps to mData[n - 1].
		return new_poi_name.length() > 0 && position == 0 ? new_poi_name : mData.get(position - 1).Poi_name;
	}
    
    public Poi getPoiItem(int position) {
    	Poi poi = null;
    	// With a name set, position 3 maps to mData[2]. Otherwise the position indexes mData
    	// directly, and an out-of-range index is caught and gives null.
    	if(new_poi_name.length() > 0 && position > 0) {
    		poi = mData.get(position - 1);
    	} else {
    		try {poi = mData.get(position);}catch(Exception ex){}
    	}
    	return poi;
    }
    
    @Override
    public long getItemId(int position) {
    	return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	try {
	        ViewHolder holder;
	        if (convertView == null) {
	        	holder = new ViewHolder();
	            convertView = View.inflate(mContext, R.layout.item_searcher_row, null);
	            holder.image = (RoundedImageView)convertView.findViewById(R.id.placeholder);
	            holder.name = (TextView)convertView.findViewById(R.id.title);
	            holder.info = (TextView)convertView.findViewById(R.id.subtitle);
	            holder.rootView = (RelativeLayout)convertView.findViewById(R.id.root_view);
	            
	            // Every newly inflated row starts with the highlight background.
	            holder.rootView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.drawable_searcher_highlight));
	            
	            convertView.setTag(holder);
	        } else {
	        	holder = (ViewHolder)convertView.getTag();
	        }
            // Placeholder rows get the highlight background, and their text and image are
            // cleared.
            if(isFakeList && !(isSemiFakeList && position == 0 && new_poi_name.length() > 0)) {
            	holder.rootView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.drawable_searcher_highlight));
            	holder.name.setText("");
            	holder.info.setText("");
            	holder.image.setImageBitmap(null);
            } else {
	            // In semi-placeholder mode the condition above lets position 0 through. Example:
	            // "ab" with no POIs shows "ab" with the create text in row 0 and blanks in rows 1
	            // to 11.
	            if(position == 0 && new_poi_name.length() > 0) {
		            holder.name.setText(new_poi_name);
		        	holder.info.setText(mContext.getString(R.string.SharingSearchNoResultCreate));
		            holder.image.setImageBitmap(null);
		            holder.image.setImageResource(R.drawable.ic_action_add_poi);
		        } else {
		        	Poi result = getPoiItem(position);
		        	holder.name.setText(result.Poi_name);
		        	holder.info.setText(result.Poi_address);
		        	// The placeholder image is set first, and ImageWorker is handed the 70x70
		        	// picture URL only when one is present; an empty URL keeps the placeholder.
		        	holder.image.setImageResource(R.drawable.image_placeholder);
		        	if(result.Picture_70_70.length() > 0)
		        		ImageWorker.getInstance().displayImage(result.Picture_70_70, holder.image);
		        }
	            
	        }
    	} catch(Exception ex){}
        return convertView;
    }
    
    public void setData(ArrayList<Poi> data){
    	mData = data;
    	notifyDataSetChanged();
	}
}
