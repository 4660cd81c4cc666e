package com.evsavel.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.model.Picture;
import com.evsavel.app.model.api.response.LikesReceivedByUser.LikeReceivedItem;
import com.evsavel.imageloader.ImageWorker;

import java.util.List;

/**
 * Likes of a user, one row each: who liked and which place. The avatar is tagged "user_ID" and the
 * place "poi_ID", for the host's openLikeAction. type is "received" (the liker is shown) or any
 * other value (the user whose experience was liked is shown).
 */
public class LikesReceivedAdapter extends BaseAdapter {

    private List<LikeReceivedItem> mData;
    private Context mContext;
    private boolean showPictures;
    public String type = "received";

    public LikesReceivedAdapter(Context context, List<LikeReceivedItem> data, boolean showPictures) {
        mContext = context;
        mData = data;
        this.showPictures = showPictures;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public LikeReceivedItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LikeReceivedItem item = mData.get(position);
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_like_row, null);
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.avatar);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            holder.picture = (ImageView) convertView.findViewById(R.id.picture);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        com.evsavel.app.model.UserModel user = (type.equals("received") || item.activity == null || item.activity.user == null) ? item.user : item.activity.user;
        holder.name.setText(user.NAME);
        holder.avatar.setTag("user_" + user.ID);
        if (user.AVATAR.length() > 0) {
            ImageWorker.displayAvatar(user.AVATAR, holder.avatar);
        } else {
            holder.avatar.setImageDrawable(null);
        }

        if (item.activity != null && item.activity.poi != null) {
            holder.subtitle.setText(mContext.getString(R.string.MNBUserLikeCellSubtitleUserLikes).replace("%@", item.activity.poi.name));
            holder.subtitle.setTag("poi_" + item.activity.poi.id);
        } else {
            holder.subtitle.setText("");
            holder.subtitle.setTag("user_" + user.ID);
        }

        if (showPictures && item.activity != null && item.activity.picture != null && item.activity.picture.HASHCODE.length() > 0) {
            ImageWorker.getInstance().displayImage(Picture.getFullUrl(mContext, item.activity.picture.HASHCODE, 500), holder.picture);
            holder.picture.setVisibility(View.VISIBLE);
        } else {
            holder.picture.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ViewHolder {
        RoundedImageView avatar;
        TextView name;
        TextView subtitle;
        ImageView picture;
    }
}
