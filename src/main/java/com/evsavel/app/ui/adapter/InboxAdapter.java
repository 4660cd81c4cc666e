/*
 * RecyclerView adapter for the user's inbox notifications. setData stores the list and a listener.
 * Each row shows the sender name, the description and a cropped mini avatar, with a badge chosen
 * by the item's numeric type. Tapping a row casts the item's content to the class that matches its
 * type and passes it to the matching listener method. The holder is an inner class, so its click
 * handler reads the adapter's current list and listener.
 */
package com.evsavel.app.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsavel.app.R;
import com.evsavel.app.components.BadgeImageview;
import com.evsavel.app.model.NotificationItem;
import com.evsavel.app.model.apiresults.UserInboxResult;

import java.util.ArrayList;

import javax.inject.Inject;

import com.evsavel.app.utils.ImageLoader;
import unnamed.InboxItemListener;

public class InboxAdapter extends RecyclerView.Adapter {
    @Inject
    ImageLoader imageLoader;
    private ArrayList<NotificationItem> items;
    private InboxItemListener listener;

    @Inject
    public InboxAdapter() {
    }

    /**
     * No change notification is sent here, so a caller that swaps data on an attached list has to
     * notify the adapter itself.
     */
    public void setData(ArrayList<NotificationItem> items, InboxItemListener listener){
        this.items=items;
        this.listener=listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout.
        return inflateViewHolder(parent, viewType);
    }

    public InboxNotificationViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_item_layout, parent, false);
        return new InboxNotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InboxNotificationViewHolder inboxHolder = (InboxNotificationViewHolder) holder;
        // The row's own context is used to load the badge drawables.
        Context context = inboxHolder.userName.getContext();
        NotificationItem item = items.get(position);
        inboxHolder.userName.setText(item.userName);
        inboxHolder.description.setText(item.description);
        // Loads into the badge view's main image, with mini size and crop applied.
        imageLoader.with(inboxHolder.avatar.getMainImage().getContext())
                .load(item.image)
                .size(ImageLoader.ImageSize.MINI)
                .crop(ImageLoader.CropMode.CROP)
                .into(inboxHolder.avatar.getMainImage());

        // Types other than 0, 1 and 2 set no badge here.
        if (item.type == 0) {
            inboxHolder.avatar.setBadge(ContextCompat.getDrawable(context,R.drawable.ic_elements) , 12, 11);
        }else if (item.type == 1) {
            inboxHolder.avatar.setBadge(ContextCompat.getDrawable(context,R.drawable.ic_pois) , 12, 11);
        }else if (item.type == 2) {
            inboxHolder.avatar.setBadge(ContextCompat.getDrawable(context,R.drawable.ic_trips) , 12, 11);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 before setData has run, so the list renders empty instead of failing on a null
        // list.
        return items != null ? items.size() : 0;
    }

    public class InboxNotificationViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.avatar)
        BadgeImageview avatar;
        @Bind(R.id.userName)
        TextView userName;
        @Bind(R.id.description)
        TextView description;

        public InboxNotificationViewHolder(View v) {
            super(v);
            // Fills the @Bind fields and attaches the row click through the matching view binder.
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.item_inbox_notification)
        public void click(View v) {
            // getAdapterPosition returns -1 while the holder is detached or a layout change is
            // pending, and the upper bound covers a list that shrank, so a stale click does
            // nothing.
            if (getAdapterPosition() >= 0 && getAdapterPosition() < items.size()) {
                NotificationItem item = items.get(getAdapterPosition());
                // notificationContent must be of the class that matches the type, or the cast
                // throws; other type values are ignored.
                if (item.type == 0) {
                    listener.openTrip((UserInboxResult.Trip) item.notificationContent);
                } else if (item.type == 1) {
                    listener.openPoi((UserInboxResult.Poi) item.notificationContent);
                } else if (item.type == 2) {
                    listener.openElement((UserInboxResult.Element) item.notificationContent);
                }
            }
        }
    }
}
