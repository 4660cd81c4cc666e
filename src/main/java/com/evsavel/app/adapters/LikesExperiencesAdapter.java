package com.evsavel.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.model.Like;
import com.evsavel.app.model.api.response.PoisGetLikes;
import com.evsavel.imageloader.ImageWorker;

/**
 * The users who liked one experience (likesItem.LIKES), one row each. The avatar is tagged
 * "user_ID" for the host's openLikeAction.
 */
public class LikesExperiencesAdapter extends BaseAdapter {

    private PoisGetLikes.LikesItem mLikesItem;
    private Context mContext;
    private boolean showPictures;

    public LikesExperiencesAdapter(Context context, PoisGetLikes.LikesItem likesItem, boolean showPictures) {
        mContext = context;
        mLikesItem = likesItem;
        this.showPictures = showPictures;
    }

    @Override
    public int getCount() {
        return (mLikesItem != null) ? mLikesItem.LIKES.size() : 0;
    }

    @Override
    public Like getItem(int position) {
        return mLikesItem.LIKES.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Like like = getItem(position);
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

        holder.name.setText(like.user.NAME);
        holder.subtitle.setText(like.user.LOCATION);
        holder.avatar.setTag("user_" + like.user.ID);
        holder.subtitle.setTag("user_" + like.user.ID);
        if (like.user.AVATAR.length() > 0) {
            ImageWorker.displayAvatar(like.user.AVATAR, holder.avatar);
        } else {
            holder.avatar.setImageDrawable(null);
        }
        holder.picture.setVisibility(showPictures ? View.VISIBLE : View.GONE);

        return convertView;
    }

    private class ViewHolder {
        RoundedImageView avatar;
        TextView name;
        TextView subtitle;
        ImageView picture;
    }
}
