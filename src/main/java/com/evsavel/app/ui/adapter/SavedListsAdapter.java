package com.evsavel.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.model.viewmodel.ListTripItem;
import com.evsavel.app.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

/**
 * The grid of the user's saved lists: each cell shows a list's cover, title and number of places.
 * A tap on the cell and a tap on its options button go to the ItemActionListener.
 */
public class SavedListsAdapter extends RecyclerView.Adapter<SavedListsAdapter.SavedListViewHolder> {

    public interface ItemActionListener {
        void onItemClick(int position);

        void onItemOptionsClick(int position);
    }

    public interface TripSelectListener {
        void onCreateList();
    }

    @Inject ImageLoader imageLoader;

    private List<ListTripItem> items = new ArrayList<>();
    private ItemActionListener itemActionListener;
    private TripSelectListener tripSelectListener;

    @Inject
    public SavedListsAdapter() {
    }

    public void setItems(List<ListTripItem> items, ItemActionListener itemActionListener,
                         TripSelectListener tripSelectListener) {
        this.items = items;
        this.itemActionListener = itemActionListener;
        this.tripSelectListener = tripSelectListener;
        notifyDataSetChanged();
    }

    public void setTrips(List<ListTripItem> trips, ItemActionListener itemActionListener,
                         TripSelectListener tripSelectListener) {
        setItems(trips, itemActionListener, tripSelectListener);
    }

    public void addItems(Collection<ListTripItem> newItems) {
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    /**
     * Puts the list first and scrolls the grid up to it.
     */
    public void addItem(ListTripItem item, RecyclerView recyclerView) {
        items.add(0, item);
        notifyItemInserted(0);
        recyclerView.scrollToPosition(0);
    }

    public void insertTrip(ListTripItem trip, RecyclerView recyclerView) {
        addItem(trip, recyclerView);
    }

    public void removeItem(ListTripItem item) {
        int position = indexOf(item);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Replaces the list that has the same id.
     */
    public void updateItem(ListTripItem item) {
        int position = indexOf(item);
        if (position >= 0) {
            items.set(position, item);
            notifyItemChanged(position);
        }
    }

    public List<ListTripItem> getItems() {
        return items;
    }

    public ListTripItem getItem(int position) {
        return items.get(position);
    }

    private int indexOf(ListTripItem item) {
        for (int i = 0; i < items.size(); i++) {
            ListTripItem current = items.get(i);
            if (current == item || (current.id != null && current.id.equals(item.id))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public SavedListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_saved_list, parent, false);
        return new SavedListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SavedListViewHolder holder, int position) {
        ListTripItem item = items.get(position);
        holder.title.setText(item.title);
        holder.count.setText(String.valueOf(item.poiCount));
        if (item.imageUrl != null && !item.imageUrl.isEmpty()) {
            imageLoader.with(holder.image.getContext()).load(item.imageUrl).into(holder.image);
        } else {
            holder.image.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(v -> {
            if (itemActionListener != null) {
                itemActionListener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.options.setOnClickListener(v -> {
            if (itemActionListener != null) {
                itemActionListener.onItemOptionsClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class SavedListViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView count;
        final View options;

        SavedListViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.saved_list_image);
            title = (TextView) itemView.findViewById(R.id.saved_list_title);
            count = (TextView) itemView.findViewById(R.id.saved_list_count);
            options = itemView.findViewById(R.id.saved_list_options);
        }
    }
}
