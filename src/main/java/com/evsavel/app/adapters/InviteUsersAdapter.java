package com.evsavel.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.model.api.response.UsersGetFriends;
import com.evsavel.app.utilities.StringUtils;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Friends to invite to a list, each with a check box. Tapping a row checks or unchecks the user;
 * the listener gets the map of checked user ids after every change. The rows are filtered by name
 * or username; the checks survive filtering.
 */
public class InviteUsersAdapter extends BaseAdapter implements Filterable {

    public interface OnAdapterStatusChangedListener {
        void onUserMapSelectionChange(HashMap<String, Boolean> selectedUsers);
    }

    private Context mContext;
    private ArrayList<UsersGetFriends.FollowerUser> mData;
    private ArrayList<UsersGetFriends.FollowerUser> orig;
    private HashMap<String, Boolean> selectedUsers = new HashMap<String, Boolean>();
    private OnAdapterStatusChangedListener mListener;

    public InviteUsersAdapter(Context context, ArrayList<UsersGetFriends.FollowerUser> data) {
        mContext = context;
        mData = data;
    }

    public void setOnAdapterStatusChangedListener(OnAdapterStatusChangedListener listener) {
        mListener = listener;
    }

    public void setData(ArrayList<UsersGetFriends.FollowerUser> data) {
        mData = data;
        orig = null;
        notifyDataSetChanged();
    }

    public void clearSelectedUsers() {
        selectedUsers.clear();
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onUserMapSelectionChange(selectedUsers);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public UsersGetFriends.FollowerUser getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                ArrayList<UsersGetFriends.FollowerUser> results = new ArrayList<UsersGetFriends.FollowerUser>();
                if (orig == null)
                    orig = mData;
                String str = StringUtils.normalizeText(constraint != null ? constraint.toString() : "");
                for (UsersGetFriends.FollowerUser friend : orig) {
                    if (StringUtils.normalizeText(friend.USER.NAME).contains(str) || StringUtils.normalizeText(friend.USER.USERNAME).contains(str)) {
                        results.add(friend);
                    }
                }
                oReturn.values = results;
                return oReturn;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                mData = (ArrayList<UsersGetFriends.FollowerUser>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UsersGetFriends.FollowerUser friend = mData.get(position);

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_find_users_evsavel, null);
        }
        RoundedImageView avatar = (RoundedImageView) convertView.findViewById(R.id.avatar);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);

        name.setText(friend.USER.NAME);
        if (friend.USER.AVATAR.length() > 0) {
            ImageWorker.displayAvatar(friend.USER.AVATAR, avatar);
        } else {
            avatar.setImageDrawable(null);
        }
        checkBox.setChecked(selectedUsers.containsKey(friend.USER.ID));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedUsers.containsKey(friend.USER.ID)) {
                    selectedUsers.remove(friend.USER.ID);
                } else {
                    selectedUsers.put(friend.USER.ID, true);
                }
                checkBox.setChecked(selectedUsers.containsKey(friend.USER.ID));
                if (mListener != null) {
                    mListener.onUserMapSelectionChange(selectedUsers);
                }
            }
        });

        return convertView;
    }
}
