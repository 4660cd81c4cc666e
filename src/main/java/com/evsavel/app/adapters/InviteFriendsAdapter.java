package com.evsavel.app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.model.api.response.UsersGetFriends;
import com.evsavel.app.utilities.StringUtils;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;

/**
 * Contacts to invite, filtered by name or username as the user types. When no contact matches,
 * one fake row offers the typed text as an email address: tapping it sends an email invitation
 * if the address is valid, else the listener is told the email is invalid.
 */
public class InviteFriendsAdapter extends BaseAdapter implements Filterable {

    public interface OnInviteFriendsAdapterEventsListener {
        void onUserSelected(int position);

        void onInvalidEmailSelected();

        void sendEmailInvitation(String email);
    }

    private Activity mContext;
    private ArrayList<UsersGetFriends.FollowerUser> mData;
    private ArrayList<UsersGetFriends.FollowerUser> orig;
    private OnInviteFriendsAdapterEventsListener mListener;

    public InviteFriendsAdapter(Activity context, ArrayList<UsersGetFriends.FollowerUser> data, OnInviteFriendsAdapterEventsListener listener) {
        mContext = context;
        // GetAllContactsFragment hands null when the user follows nobody
        mData = data != null ? data : new ArrayList<UsersGetFriends.FollowerUser>();
        mListener = listener;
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

    /**
     * Shows every contact again.
     */
    public void clearFilter() {
        if (orig != null) {
            mData = orig;
        }
        notifyDataSetChanged();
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
                for (UsersGetFriends.FollowerUser contact : orig) {
                    if (StringUtils.normalizeText(contact.USER.NAME).contains(str) || StringUtils.normalizeText(contact.USER.USERNAME).contains(str)) {
                        results.add(contact);
                    }
                }
                if (results.size() == 0 && str.length() > 0) {
                    UsersGetFriends.FollowerUser fake = new UsersGetFriends.FollowerUser();
                    fake.isFake = true;
                    fake.USER.NAME = constraint.toString().trim();
                    results.add(fake);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UsersGetFriends.FollowerUser contact = mData.get(position);
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_friend_row, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.avatar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(contact.USER.NAME);
        if (!contact.isFake && contact.USER.AVATAR.length() > 0) {
            ImageWorker.displayAvatar(contact.USER.AVATAR, holder.avatar);
        } else {
            holder.avatar.setImageBitmap(null);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!contact.isFake) {
                    mListener.onUserSelected(position);
                } else if (Utilities.isValidEmail(contact.USER.NAME)) {
                    mListener.sendEmailInvitation(contact.USER.NAME);
                } else {
                    mListener.onInvalidEmailSelected();
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        TextView name;
        RoundedImageView avatar;
    }
}
