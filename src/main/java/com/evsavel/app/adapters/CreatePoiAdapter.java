/*
 * Adapter for POI search results, with an optional leading row that offers to create a POI from
 * the typed name. Whenever new_poi_name is non-empty, position 0 is the create row and every later
 * position shifts back by one into mData. Example: name "Bar" with 3 results gives 4 rows, and
 * position 2 shows mData[1]. Changing the name or clearing the results triggers a refresh; setData
 * does not.
 */
package com.evsavel.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.entities.Poi;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;

public class CreatePoiAdapter extends BaseAdapter {

	private ArrayList<Poi> mData;
    private LayoutInflater inflater=null;
    private String new_poi_name = "";
    private Context mContext;
 
    private class ViewHolder {
        public ImageView image;
        public TextView name;
        public TextView info;
    }
 
    public CreatePoiAdapter(Context context, ArrayList<Poi> data) {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mData = data;
        mContext = context;
    }
    
    public void clearResults() {
    	// Assigns a new empty list instead of clearing the current one, so a list passed in by the
    	// caller is left unchanged.
    	mData = new ArrayList<Poi>();
    	notifyDataSetChanged();
    }
    
    public void setNewPoiName(String newpoiname) {
    	new_poi_name = newpoiname;
    	notifyDataSetChanged();
    }
    
    public String getNewPoiName() {
    	return new_poi_name;
    }
    
    @Override
    public int getCount() {
    	return new_poi_name.length() > 0 ? mData.size() + 1 : mData.size();
    }
 
    @Override
    public Poi getItem(int position) {
    	// getView only calls this for rows after the create row when a name is set, so the shift
    	// of one lines up with mData.
    	return new_poi_name.length() > 0 ? mData.get(position - 1) : mData.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       
        ViewHolder holder;
        if (convertView == null) {
        	holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_create_poi_row, null);
            holder.image = (ImageView)convertView.findViewById(R.id.placeholder);
            holder.name = (TextView)convertView.findViewById(R.id.title);
            holder.info = (TextView)convertView.findViewById(R.id.subtitle);
            convertView.setTag(holder);
        }
        else
        	holder=(ViewHolder)convertView.getTag();
       
        // The create row shows the typed name, the create prompt and the add_poi icon. The old
        // bitmap is cleared before that icon is set.
        if(position == 0 && new_poi_name.length() > 0) {
            holder.name.setText(new_poi_name);
        	holder.info.setText(mContext.getString(R.string.SharingSearchNoResultCreate));
            holder.image.setImageBitmap(null);
            holder.image.setImageResource(R.drawable.add_poi);
        } else {
        	Poi result = getItem(position);
        	holder.name.setText(result.Poi_name);
        	holder.info.setText(result.Poi_address);
        	// The placeholder image shows until ImageWorker is given a non-empty picture URL.
        	holder.image.setImageResource(R.drawable.image_placeholder);
        	if(result.Picture_70_70.length() > 0)
        		ImageWorker.getInstance().displayImage(result.Picture_70_70, holder.image);
        }
        return convertView;
    }
    
    public void setData(ArrayList<Poi> data){
    	// Unlike clearResults and setNewPoiName, this does not call notifyDataSetChanged, so the
    	// list only redraws on the next notify.
    	mData = data;
    }
}
