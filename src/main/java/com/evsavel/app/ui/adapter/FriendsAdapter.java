package com.evsavel.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.model.FriendUser;
import com.evsavel.app.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.AdapterItemClickListener;

/**
 * The rows of a friends list: each user's avatar and name; a click reports the row's position.
 */
public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.FriendViewHolder> {

    private final ImageLoader imageLoader;
    private List<FriendUser> items = new ArrayList<>();
    private AdapterItemClickListener listener;

    @Inject
    public FriendsAdapter(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setItems(List<FriendUser> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<FriendUser> getItems() {
        return items;
    }

    public void setOnItemClickListener(AdapterItemClickListener listener) {
        this.listener = listener;
    }

    @Override public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FriendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_friend, parent, false));
    }

    @Override public void onBindViewHolder(FriendViewHolder holder, int position) {
        FriendUser friend = items.get(position);
        holder.name.setText(friend.name);
        imageLoader.with(holder.itemView.getContext()).load(friend.avatar).shape(ImageLoader.Shape.CIRCLE).into(holder.avatar);
    }

    @Override public int getItemCount() {
        return items.size();
    }

    class FriendViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;

        FriendViewHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.avatar);
            name = (TextView) view.findViewById(R.id.name);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(getAdapterPosition(), v, name);
                }
            });
        }
    }
}
