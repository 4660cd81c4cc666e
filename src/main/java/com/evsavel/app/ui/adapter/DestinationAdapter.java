/*
 * Adapter for a destination's content list. When either provider URL is set, a header row with the
 * provider links comes first, followed by place and list cards. When the list is empty, a single
 * placeholder row takes the header's place, and with no URL either, nothing is shown. setData must
 * run before the list is displayed, because holders take the listener and URLs when they are
 * created. The card holder reads the adapter's items, listener and headerCount when it binds and
 * when it is tapped.
 */
package com.evsavel.app.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsavel.app.R;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.Location;
import com.evsavel.app.model.viewmodel.DestinationItemViewModel;
import com.evsavel.app.ui.adapter.holder.DestinationEmptyViewHolder;
import com.evsavel.app.ui.adapter.holder.FlightsAndHotelsViewHolder;
import com.mobsandgeeks.saripaar.annotation.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import unnamed.CollectionUtils;
import com.evsavel.app.utils.ImageLoader;
import unnamed.ItemPredicate;
import unnamed.CardTouchListener;

public class DestinationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private DestinationListener listener;
    @Inject ImageLoader imageLoader;
    /**
     * setData sets this to 0 when both provider URLs are empty, and to 1 otherwise.
     */
    public int headerCount = 1;
    private List<DestinationItemViewModel> items = new ArrayList<>();
    /**
     * Each holder reads this flag when it binds, so a change applies only to rows bound
     * afterwards.
     */
    private boolean showSaveButtons = false;
    @Inject UserAccountsRepository userAccountsRepository;

    /**
     * Both URLs start empty and keep their last value when setData receives a null provider.
     */
    private String secondaryUrl = "";
    private String primaryUrl = "";

    @Inject public DestinationAdapter() {
    }

    public void setData(boolean showSaveButtons, ArrayList<DestinationItemViewModel> items,
                        DestinationListener listener, Location.Provider primaryProvider, Location.Provider secondaryProvider) {

        this.items = items;
        this.listener = listener;
        this.showSaveButtons = showSaveButtons;

        // A null provider leaves its URL as the previous call set it, so an earlier URL can still
        // keep the header on.
        if (primaryProvider != null) {
            primaryUrl = primaryProvider.url;
        }

        if (secondaryProvider != null) {
            secondaryUrl = secondaryProvider.url;
        }

        // Example: a primary URL with an empty secondary URL gives headerCount 1 and one extra row
        // at position 0.
        if (TextUtils.isEmpty(primaryUrl) && TextUtils.isEmpty(secondaryUrl)) {
            headerCount = 0;
        } else {
            headerCount = 1;
        }
    }

    @Override public int getItemViewType(int position) {
        // -1 marks the empty placeholder at every position, -5 marks the header at position 0, and
        // any other row takes its item's own type with the header offset removed. For example,
        // with a header and three items, position 0 is -5 and position 3 reads items.get(2).
        return items.size() == 0 ? -1 : position == 0 && (!primaryUrl.isEmpty() || !secondaryUrl.isEmpty()) ? -5 : items.get(position - headerCount).type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            return createEmptyViewHolder(parent);
        } else if (viewType == -5) {
            return createFlightsViewHolder(parent);
        } else {
            return createPoiViewHolder(parent, viewType);
        }
    }

    private RecyclerView.ViewHolder createEmptyViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_destination_empty, parent, false);
        // The holder receives the listener and URLs as they are now, which is why setData must run
        // before the list is laid out.
        return new DestinationEmptyViewHolder(itemView, listener, secondaryUrl, primaryUrl);
    }

    private RecyclerView.ViewHolder createFlightsViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_destination_flights_hotels, parent, false);
        return new FlightsAndHotelsViewHolder(itemView, listener, secondaryUrl, primaryUrl);
    }

    @NonNull private RecyclerView.ViewHolder createPoiViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;

        // Only item types 0 and 1 have a layout; any other type leaves itemView null.
        if (viewType == 0) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_destination_poi, parent, false);
        } else if (viewType == 1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_destination_list, parent, false);
        }
        CardTouchListener poiActionListener = new CardTouchListener();
        // Both card layouts need a CardView root for this cast to succeed.
        poiActionListener.setCardView((CardView) itemView);
        itemView.setOnTouchListener(poiActionListener);

        return new PoisAndListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and placeholder holders got their data when they were created, so only cards are
        // bound here, with the header row subtracted from the position.
        if(getItemViewType(position) != -5 && getItemViewType(position) != -1) {
            ((PoisAndListViewHolder) holder).bind(items.get(position - headerCount));
        }
    }

    @Override
    public int getItemCount() {
        // Example: five items with a header give six rows, while an empty list with no URLs gives
        // zero rows.
        return items.size() + headerCount;
    }

    public void updateItem(final DestinationItemViewModel updatedItem) {
        int position = findPositionOf(updatedItem);
        // Only the model is replaced and no notify call is made, so the row redraws only when the
        // caller notifies the adapter or the row is bound again.
        items.set(position, updatedItem);
    }

    private int findPositionOf(final DestinationItemViewModel updatedItem) {
        DestinationItemViewModel item = CollectionUtils.find(items, new ItemPredicate<DestinationItemViewModel>() {
            @Override
            public boolean test(DestinationItemViewModel item) {
                // Items are matched by id, so the updated copy replaces the stored item that has
                // the same id.
                return item.id.equals(updatedItem.id);
            }
        });

        return items.indexOf(item);
    }

    /**
     * Localiza un item a través de su id
     * @throws NoSuchElementException si no encuentra el item
     */
    private int findPositionById(final String id) throws NoSuchElementException {
        DestinationItemViewModel item = CollectionUtils.find(items, new ItemPredicate<DestinationItemViewModel>() {
            @Override
            public boolean test(DestinationItemViewModel item) {
                return item.id.equals(id);
            }
        });

        return items.indexOf(item);
    }

    /**
     * Marca una POI como guardada.
     */
    public void markSaved(String id) {
        try {
            // Only the model's flag changes; the save icon updates the next time the row is bound.
            items.get(findPositionById(id)).isSaved = true;
        } catch (NoSuchElementException e) {
            // El item no está en la lista.
        }
    }

    /**
     * Implemented by the screen that owns the list; the card holder computes the positions passed
     * to it.
     */
    public interface DestinationListener {
        void onLoadMore();

        void onSaveClicked(int position, View ignored);

        void onCardClicked(int position);

        void onCardClickedById(String id);
    }

    public class PoisAndListViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.name)
        TextView titleTextView;
        @Bind(R.id.image)
        ImageView imageView;
        @Optional @Bind(R.id.saveButton)
        ImageView saveButton;
        @Optional @Bind(R.id.gradientSave)
        ImageView saveGradient;

        public PoisAndListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(DestinationItemViewModel item) {
            // The save button exists only in some layouts, and any layout that has it must also
            // have the gradient, which is used without a null check.
            if (saveButton != null) {
                saveButton.setImageBitmap(null); //remove previous bitmap
                saveButton.setImageDrawable(null);
                // When save buttons are turned off, visibility is left as the layout sets it.
                if (showSaveButtons) {
                    saveButton.setVisibility(View.VISIBLE);
                    saveGradient.setVisibility(View.VISIBLE);
                    // The icon follows the item's isSaved flag, which markSaved sets.
                    saveButton.setImageResource(item.isSaved ? R.drawable.ic_destination_poi_saved : R.drawable.ic_destination_poi_save);
                }
            }

            titleTextView.setText(item.name);

            // A placeholder colour is set while the card's image loads.
            imageLoader
                    .with(titleTextView.getContext())
                    .load(item.imageUrl)
                    .size(ImageLoader.Size.MEDIUM)
                    .crop(ImageLoader.Scale.CROP)
                    .placeholder(R.color.placeholder_bg_color)
                    .into(imageView);
        }

        @OnClick(R.id.container)
        public void onClickCard(View ignored) {
            // Both the range check and the offset count headerCount plus 2 rows ahead of the first
            // card. For example, with headerCount 1, adapter position 3 reports index 0 to the
            // listener.
            if (getAdapterPosition() < items.size() + headerCount + 2) {
                listener.onCardClicked(getAdapterPosition() - (headerCount + 2));
            }
        }

        @OnClick(R.id.saveButton)
        public void onClickSave(View view) {
            // Uses the same offset as onClickCard, but without the range check.
            listener.onSaveClicked(getAdapterPosition() - (headerCount + 2), view);
        }
    }
}
