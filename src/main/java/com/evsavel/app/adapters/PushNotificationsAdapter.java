package com.evsavel.app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.entities.PushNotification;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;

/**
 * Rows of the notifications inbox: the sender's avatar, the message and the time it was posted.
 * Unread rows (is_read 0) are drawn in bold. Each row has a front and a back view for the swipe
 * list of the side menu.
 */
public class PushNotificationsAdapter extends BaseAdapter {

    private ArrayList<PushNotification> mData;
    private Context mContext;

    public PushNotificationsAdapter(Context context, ArrayList<PushNotification> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public PushNotification getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PushNotification push = mData.get(position);
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_push_notification_row, null);
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.avatar);
            holder.message = (TextView) convertView.findViewById(R.id.message);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.message.setText(push.message);
        holder.message.setTypeface(null, push.is_read == 0 ? Typeface.BOLD : Typeface.NORMAL);
        holder.time.setText(push.post_time);

        if (push.user_avatar != null && push.user_avatar.length() > 0) {
            ImageWorker.displayAvatar(push.user_avatar, holder.avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.ic_launcher);
        }

        return convertView;
    }

    private class ViewHolder {
        RoundedImageView avatar;
        TextView message;
        TextView time;
    }
}
