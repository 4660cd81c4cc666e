/*
 * Backs a list of user search results in which each row shows an avatar, a capitalised name and a
 * checkbox that follows or unfollows that user. A row's follow state comes from the position-keyed
 * map when the user has toggled it here, and otherwise from the user's you_follow flag. getView
 * binds each row and attaches one shared listener. Toggling the checkbox records the choice in the
 * map, sends a follow or unfollow request on a new thread and swaps the label and colour. setData
 * and clearResults replace the list and empty the map, so a choice made for one row never carries
 * over to a different user at the same position.
 */
package com.evsavel.app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.api.ApiUsersFollowUnfollow;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.entities.User;
import com.evsavel.app.utilities.StringUtils;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;
import java.util.HashMap;

public class UserSearcherAdapter extends BaseAdapter {

    private ArrayList<User> mData;
    private LayoutInflater inflater = null;
    private Context mContext;
    /**
     * Keyed by row position, not user id. Checking puts true and unchecking puts false, so
     * "absent" means the server flag decides.
     */
    private HashMap<Integer, Boolean> map = new HashMap<Integer, Boolean>();

    public UserSearcherAdapter(Context context, ArrayList<User> data) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mData = data;
        mContext = context;
    }

    /**
     * Runs the request on a fresh thread, which keeps network work off the UI thread. The
     * parameters are "key=value" strings built from the logged-in user id and the target id, and
     * isFollow selects which endpoint is called.
     */
    private void apiRequest(final Boolean isFollow, final CompoundButton v, final String user_id) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                ApiUsersFollowUnfollow api = new ApiUsersFollowUnfollow(mContext);

                String[] params = {
                        "user_id=" + User.getLoggedUserId(mContext),
                        "target_user_id=" + user_id
                };

                if (isFollow)
                    api.follow(params, false);
                else
                    api.unfollow(params, false);
            }
        };

        thread.start();
    }


    /**
     * One instance is shared by every row. It reads the row's ViewHolder from the checkbox tag
     * that getView sets. It writes the map before changing the label, so a later rebind through
     * checkMark shows the same label.
     */
    CompoundButton.OnCheckedChangeListener mOnCheckedChangedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton v, boolean isChecked) {
            Utilities.log("Click");
            ViewHolder holder = (ViewHolder) v.getTag();
            if (isChecked) {
                map.put(holder.position, true);
                apiRequest(true, v, holder.user_id);
                v.setText(v.getContext().getString(R.string.ProfileUserCellUnFollowUser));
                v.setTextColor(Color.parseColor("#505258"));
            } else {
                map.put(holder.position, false);
                apiRequest(false, v, holder.user_id);
                v.setText(v.getContext().getString(R.string.ProfileUserCellFollowUser));
                v.setTextColor(mContext.getResources().getColor(R.color.new_age_blue));
            }

        }
    };

    private class ViewHolder {
        RoundedImageView image;
        TextView name;
        CheckBox checkbox;
        int position;
        String user_id;
    }

    /**
     * Swaps in a new empty list rather than clearing the caller's list, then drops all recorded
     * choices and refreshes the view.
     */
    public void clearResults() {
        mData = new ArrayList<User>();
        map.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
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
        View v = convertView;

        final User user = mData.get(position);
        ViewHolder holder;
        if (v == null) {

            holder = new ViewHolder();

            v = inflater.inflate(R.layout.item_find_users_evsavel, null);

            holder.image = (RoundedImageView) v.findViewById(R.id.avatar);

            holder.name = (TextView) v.findViewById(R.id.name);

            holder.checkbox = (CheckBox) v.findViewById(R.id.checkBox);

            v.setTag(holder);

        } else {
            holder = (ViewHolder) v.getTag();

        }
        // The listener is detached before setChecked. Otherwise restoring the state of a recycled
        // row would fire onCheckedChanged and send a follow or unfollow request.
        holder.checkbox.setOnCheckedChangeListener(null);
        // Followed per the choice made here if any, else per the server flag. Recording it in map
        // lets checkMark pick the "unfollow" label.
        if (map.containsKey(position) ? map.get(position) : user.you_follow) {
            Utilities.log("Following " + user.name);
            holder.checkbox.setChecked(true);
            map.put(position, true);
        } else {
            holder.checkbox.setChecked(false);
        }

        // A recycled view still holds the previous row's id and position, so both are refreshed on
        // every bind before the listener can read them through the tag.
        holder.user_id = user.id;
        holder.position = position;
        holder.checkbox.setTag(holder);
        holder.checkbox.setOnCheckedChangeListener(mOnCheckedChangedListener);

        holder.name.setText(StringUtils.ucwords(user.name));
        holder.image.setTag(user.avatar);
        if (user.avatar.length() > 0) {
            ImageWorker.getInstance().displayImage(user.avatar, holder.image);
        }

        // Picks the label from the map. For example, a user with you_follow false and no map entry
        // shows the blue "follow" text.
        checkMark(holder.checkbox);

        return v;
    }

    /**
     * If the map has no entry or holds false, the checkbox shows the follow text in the blue
     * resource colour. If it holds true, it shows the unfollow text in gray.
     */
    private void checkMark(CheckBox checkbox) {
        ViewHolder holder = (ViewHolder) checkbox.getTag();

        if (!map.containsKey(holder.position)
                || map.get(holder.position) == false) {
            checkbox.setText(checkbox.getContext().getString(R.string.ProfileUserCellFollowUser));
            checkbox.setTextColor(mContext.getResources().getColor(R.color.new_age_blue));
        } else {
            checkbox.setText(checkbox.getContext().getString(R.string.ProfileUserCellUnFollowUser));
            checkbox.setTextColor(Color.parseColor("#505258"));
        }
    }

    /**
     * The map is cleared because its keys are positions, which would point at different users in
     * the new list.
     */
    public void setData(ArrayList<User> data) {
        mData = data;
        map.clear();
        notifyDataSetChanged();
    }
}
