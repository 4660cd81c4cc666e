/*
 * RecyclerView adapter that shows nearby places and lists as cards. Each PoiMapViewModel's type
 * picks the layout, and binding fills in the name, the distance for places, and an image loaded
 * through the injected ImageLoader. Taps on a card go to an ItemClickListener method chosen by the
 * type. The view holder is an inner class so its click handler can read the adapter's items and
 * listener.
 */
package com.evsavel.app.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsavel.app.R;
import com.evsavel.app.model.PoiMapViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.ColorUtils;
import unnamed.DistanceFormatter;
import unnamed.ImageLoader;
import unnamed.PoiActionListener;

public class AroundMeAdapter extends RecyclerView.Adapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAroundMeViewHolder(parent, viewType);
    }

    /**
     * Receives the tapped row's position along with the card's image and title views.
     */
    public interface ItemClickListener {
        void onPoiClicked(int position, ImageView imageView, TextView title);
        void onListClicked(int position, ImageView imageView, TextView title);
    }

    private ItemClickListener listener;
    @Inject ImageLoader imageLoader;
    private List<PoiMapViewModel> items = new ArrayList<>();

    @Inject public AroundMeAdapter() {
    }

    @Override public int getItemViewType(int position) {
        // Type "poi" maps to 0, and every other type, including "list", maps to 1.
        return items.get(position).type.equals("poi") ? 0 : 1;
    }

    public ArroundMeViewHolder createAroundMeViewHolder(ViewGroup parent, int viewType) {
        // The place layout is always inflated first and is replaced by the list layout for type 1.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_around_me_poi, parent, false);

        if (viewType == 1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_around_me_list, parent, false);
        }

        PoiActionListener poiActionListener = new PoiActionListener();
        // Both layouts need a CardView root, or this cast throws.
        poiActionListener.setCardView((CardView) itemView);
        itemView.setOnTouchListener(poiActionListener);

        return new ArroundMeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArroundMeViewHolder arroundMeViewHolder = (ArroundMeViewHolder) holder;

        Context context = arroundMeViewHolder.image.getContext();

        arroundMeViewHolder.name.setText(items.get(position).name);

        // Holders are split by view type, so a place holder only ever binds place items, and the
        // distance view made visible here is never reused for a list item.
        if (items.get(position).type.equals("poi")) {
            arroundMeViewHolder.distance.setVisibility(View.VISIBLE);
            // The numeric distance is turned into a string before DistanceFormatter formats it for
            // display.
            arroundMeViewHolder.distance.setText(DistanceFormatter.format(context, String.valueOf(items.get(position).distance)));
        }

        String url = ColorUtils.imageUrl(context, items.get(position).imageHashcode, 500);

        imageLoader
                .with(((ArroundMeViewHolder) holder).image.getContext())
                .load(url)
                .size(ImageLoader.Size.SMALL)
                .crop(ImageLoader.Scale.CROP)
                .into(((ArroundMeViewHolder) holder).image);
    }

    @Override
    public int getItemCount() {
        // items starts empty, so the count is zero until it is filled.
        return items.size();
    }

    public class ArroundMeViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.name)
        TextView name;
        @Nullable @Bind(R.id.distance)
        TextView distance;

        public ArroundMeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.container)
        public void click(View view) {
            // The adapter position is read at tap time, so it matches the tapped item even after
            // rows have moved.
            PoiMapViewModel model = items.get(getAdapterPosition());
            // Types other than "poi" and "list" are drawn with the list layout, but taps on them
            // do nothing.
            if(model != null && model.type != null) {
                if(model.type.equals("poi")) {
                    listener.onPoiClicked(getAdapterPosition(), image, name);
                } else if (model.type.equals("list")) {
                    listener.onListClicked(getAdapterPosition(), image, name);
                }
            }
        }
    }
}
