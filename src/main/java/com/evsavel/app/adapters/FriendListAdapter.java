/*
 * Lists users by name and avatar, and its Filter narrows the list by matching text against the
 * normalized name or username. The first time it filters, it keeps the current list in orig. Every
 * later search runs against orig, so narrowing the results never loses users. Search results
 * replace mData, and a non-empty search also sends an analytics event with the text, the number of
 * results and the section.
 */
package com.evsavel.app.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.entities.User;
import com.evsavel.app.utilities.StringUtils;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;

public class FriendListAdapter extends BaseAdapter implements Filterable {

	private ArrayList<User> mData;
	/**
	 * Captured from mData the first time a filter runs and reset by setData, so later searches run
	 * over the latest list passed to setData.
	 */
	private ArrayList<User> orig;
	private Context mContext;
	/**
	 * Compared with "following" only to choose the section label in the analytics bundle.
	 */
	public String friend_type = "";

    public FriendListAdapter(Context mContext, ArrayList<User> Data) {
    	mData = Data;
    	this.mContext = mContext;
    }
    
    public void clearResults(){
    	mData = new ArrayList<User>();
    	notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }
    
    
    @SuppressWarnings("unchecked")
	@Override
    public Filter getFilter() {
        Filter filter = new Filter() {
        	private String searchWord = "";
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Stores the text for publishResults, which uses it to decide whether to send the
                // search event.
                searchWord = constraint != null ? constraint.toString() : "";
                FilterResults oReturn = new FilterResults();
                ArrayList<User> results = new ArrayList<User>();
                if (orig == null)
                    orig = mData;
                // A null constraint gives back the whole of orig. An empty string goes into the
                // loop, and since every normalized name contains "", all users match.
                if (constraint != null) {
                	
                    if (orig != null && orig.size() > 0) {
                    	for (User tmp_user : orig) {
                    		String name = StringUtils.normalizeText(tmp_user.name);
                    		String username = StringUtils.normalizeText(tmp_user.username);
                    		// Both sides are normalized with StringUtils.normalizeText before the
                    		// contains check, so the match depends on what that method keeps.
                    		String str = StringUtils.normalizeText(constraint.toString());
                    		if (name.contains(str) || username.contains(str)) {
                                results.add(tmp_user);
                            }
						}
                    }
                    oReturn.values = results;
                } else {
                    oReturn.values = orig;
                }
                return oReturn;
            }
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces mData with either the filtered copy or orig itself. orig still holds
                // the full list for the next search.
                mData = (ArrayList<User>) results.values;
                
                // Only searches with text are tracked. Clearing the search refreshes the list
                // without sending an event.
                if(searchWord != null && searchWord.length() > 0){
                	Bundle bundle = new Bundle();
                	bundle.putString("text", ""+searchWord);
                	bundle.putString("number results", ""+mData.size());
                	bundle.putString("section ", ""+(friend_type.equals("following")?"sigues":"te siguen"));
            		AmplitudeWorker.getInstance(mContext).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("FriendsListFragment"), getClass().getName(), "Perfil: Buscar usuarios", bundle);
            	}
                Utilities.log("FilterAdapterLog word "+searchWord+" res "+mData.size()+" section "+friend_type);
                notifyDataSetChanged();
            }
        };
        return filter;
    }

    @Override
    public User getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        final User result = mData.get(position);
        
        ViewHolder holder;

        if(convertView == null)
        {
        	
            holder = new ViewHolder();
            
            convertView = View.inflate(mContext, R.layout.item_friend_row, null);
            holder.name = (TextView)convertView.findViewById(R.id.name);
            holder.avatar = (RoundedImageView)convertView.findViewById(R.id.avatar);
            
            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder) convertView.getTag();
        
        holder.name.setText(result.name);
        
        // Users with an empty avatar string get their image cleared, so a recycled row does not
        // show the previous user's avatar.
        if(result.avatar.length()>0)
        	ImageWorker.displayAvatar(result.avatar, holder.avatar);
        else
        	holder.avatar.setImageDrawable(null);
       
        return convertView;
    }


    
    private class ViewHolder {
        TextView name;
        RoundedImageView avatar;
    }
    
    public void setData(ArrayList<User> new_data){
    	mData = new_data;
    	// Clearing orig makes the next filter capture the new list instead of searching the old
    	// one.
    	orig = null;
    	notifyDataSetChanged();
    }

}
