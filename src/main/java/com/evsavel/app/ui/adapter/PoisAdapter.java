package com.evsavel.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsavel.app.R;
import com.evsavel.app.model.DestinationPoiViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Grid of destination or POI cards with their picture and name. A tap on a card, or on its action
 * button when actions are shown, goes to the listener with the card's position.
 */
public class PoisAdapter extends RecyclerView.Adapter<PoisAdapter.PoiViewHolder> {

    public interface OnPoiClickListener {
        void onPoiClick(int position, View v, TextView title);

        void onPoiActionClick(int position, View view);
    }

    /**
     * The listener of a user's places grid: a tap opens the place, a long press is offered too.
     */
    public interface Listener {
        void onPoiClick(int position, View view, TextView title);

        void onItemLongClick(int position, View view);
    }

    private final ArrayList<DestinationPoiViewModel> pois = new ArrayList<>();
    private boolean showActions;
    private OnPoiClickListener listener;
    private Listener itemListener;

    @Inject
    public PoisAdapter() {
    }

    /**
     * Replaces the cards shown.
     */
    public void setPois(boolean showActions, ArrayList<DestinationPoiViewModel> pois, OnPoiClickListener listener) {
        this.showActions = showActions;
        this.listener = listener;
        this.pois.clear();
        this.pois.addAll(pois);
        notifyDataSetChanged();
    }

    /**
     * Replaces the cards shown, for a grid whose taps go to listener.
     */
    public void setItems(boolean showActions, ArrayList<DestinationPoiViewModel> pois, final Listener listener) {
        itemListener = listener;
        setPois(showActions, pois, new OnPoiClickListener() {
            @Override public void onPoiClick(int position, View v, TextView title) {
                listener.onPoiClick(position, v, title);
            }

            @Override public void onPoiActionClick(int position, View view) {
            }
        });
    }

    /**
     * Adds the cards of one more page after those shown.
     */
    public void addItems(ArrayList<DestinationPoiViewModel> morePois) {
        pois.addAll(morePois);
        notifyDataSetChanged();
    }

    public ArrayList<DestinationPoiViewModel> getItems() {
        return pois;
    }

    @Override
    public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi_grid, parent, false);
        return new PoiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PoiViewHolder holder, int position) {
        DestinationPoiViewModel poi = pois.get(position);
        holder.title.setText(poi.name);
        holder.action.setVisibility(showActions ? View.VISIBLE : View.GONE);
        Glide.with(holder.image.getContext()).load(poi.imageUrl).into(holder.image);
        holder.itemView.setOnClickListener(v ->
                listener.onPoiClick(holder.getAdapterPosition(), holder.image, holder.title));
        holder.action.setOnClickListener(v -> listener.onPoiActionClick(holder.getAdapterPosition(), v));
        if (itemListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                itemListener.onItemLongClick(holder.getAdapterPosition(), v);
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        return pois.size();
    }

    static class PoiViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final ImageView action;

        PoiViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.name);
            action = (ImageView) itemView.findViewById(R.id.saveButton);
        }
    }
}
