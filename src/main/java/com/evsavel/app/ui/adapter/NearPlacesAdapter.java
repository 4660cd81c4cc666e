/*
 * Feeds a RecyclerView with place cards, location and storage permission cards, and, while contest
 * data is set, one contest card at position 1. getItemViewType derives each position's view type
 * from the item's type string and from whether a contest is present. onCreateViewHolder picks the
 * layout and holder for that type, and onBindViewHolder fills place and contest holders. itemIndex
 * and getItemViewType apply the same shift, so positions after the contest card map to the item
 * one index lower. Every click goes to the PlaceListener, and images load through the injected
 * ImageLoader.
 */
package com.evsavel.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsavel.app.R;
import com.evsavel.app.model.HomeStreamElement;
import com.evsavel.app.model.apiresults.ContestInfoProfile;

import java.util.ArrayList;

import javax.inject.Inject;

import com.evsavel.app.utils.ImageLoader;
import unnamed.ImageUrlBuilder;
import unnamed.ViewAnimator;

/**
 * Adapter that displays a list of {@link HomeStreamElement}, permission request cards
 * and an optional contest card.
 */
public class NearPlacesAdapter extends RecyclerView.Adapter {

    /**
     * Holds every card except the contest card and starts empty; with no contest set, getItemCount
     * is then 0.
     */
    private ArrayList<HomeStreamElement> items = new ArrayList<>();
    /**
     * Click handlers in all four holders call it directly, so it must be non-null by the time any
     * card is clicked.
     */
    private PlaceListener listener;

    /**
     * Filled by NearPlacesAdapter$$InjectAdapter after construction; both place images and the
     * contest background load through it.
     */
    @Inject ImageLoader imageloader;

    /**
     * When non-null, adds the contest card at position 1 and shifts later items down one position;
     * getItemCount, getItemViewType, itemIndex and onBindViewHolder all read it.
     */
    private ContestInfoProfile contestInfo;

    @Inject
    public NearPlacesAdapter() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.explore_item, viewGroup, false);

        // Types 5, 6 and 4 get their own card layouts; any other type, which is 7 for place items,
        // uses the explore_item view inflated above.
        if(viewType == 5) {
            View cardView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.errorcardview, viewGroup, false);
            return new StoragePermissionsCardViewHolder(cardView);
        }
        if(viewType == 6) {
            View cardView = LayoutInflater.from((viewGroup.getContext())).inflate(R.layout.nopermissionscardview, viewGroup, false);
            return new LocationPermissionsCardViewHolder(cardView);
        }
        if(viewType == 4) {
            View cardView = LayoutInflater.from((viewGroup.getContext())).inflate(R.layout.contest_item, viewGroup, false);
            return new ContestViewHolder(cardView);
        }

        return new NearPlacesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Only place and contest cards are filled here; permission card holders are returned
        // without binding data.
        if (getItemViewType(i) == 7) {
            NearPlacesViewHolder holder = (NearPlacesViewHolder) viewHolder;
            Context context = holder.imageView.getContext();
            // Example with a contest set: position 3 maps to items index 2, because position 1 is
            // the contest card.
            HomeStreamElement item = items.get(itemIndex(i));
            String imageUrl = ImageUrlBuilder
                .buildUrl(item.getImageHashcode(), 500, 500);
            imageloader.with(context)
                .load(imageUrl)
                .size(ImageLoader.Size.MEDIUM)
                .scale(ImageLoader.Scale.CROP)
                .into(holder.imageView);

            holder.titleTextView.setText(item.getName());

            // TextUtils.isEmpty also covers null; GONE removes the category from the layout
            // instead of leaving an empty gap.
            if (!TextUtils.isEmpty(item.getCategory())) {
                holder.category.setVisibility(View.VISIBLE);
                holder.category.setText(item.getCategory());
            } else {
                holder.category.setVisibility(View.GONE);
            }
        }
        else if(getItemViewType(i) == 4) {
            ContestViewHolder contestHolder = (ContestViewHolder)viewHolder;
            contestHolder.bindContest(contestInfo);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // When a contest is present, its card takes position 1
        if(contestInfo != null) {
            // Example with a contest and three items: position 0 uses items[0], position 1 is the
            // contest (4), and positions 2 and 3 use items[1] and items[2].
            if(position < 1) {
                return resolveViewType(position);
            } else if(position == 1) {
                return 4;
            } else {
                return resolveViewType(position - 1);
            }
        } else {
            return resolveViewType(position);
        }
    }

    /**
     * "lpc" gives the location card 6, "spc" the storage card 5, and any other type, including
     * null, a place card 7. The literal goes first, so a null type does not throw.
     */
    private int resolveViewType(int pos) {
        if("lpc".equals(items.get(pos).getType())) {
            return 6;
        }
        if("spc".equals(items.get(pos).getType())) {
            return 5;
        }
        return 7;
    }

    /**
     * Maps an adapter position to an index in items, skipping the contest card when present.
     */
    private int itemIndex(int position) {
        // Position 1 with a contest would return 1, but that position is the contest card, and
        // neither onBindViewHolder nor click looks it up here.
        return (contestInfo != null && position > 1) ? position - 1 : position;
    }

    @Override
    public int getItemCount() {
        // Example: ten items plus a contest give eleven positions.
        return items.size() + (contestInfo != null ? 1 : 0);
    }

    public class NearPlacesViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.title_text_view) TextView titleTextView;
        @Bind(R.id.itemCategory) TextView category;
        @Bind(R.id.image) ImageView imageView;

        public NearPlacesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Uses the same itemIndex shift as binding, so the clicked position resolves to the same
         * item that was shown.
         */
        @OnClick(R.id.explore_item_layout)
        public void click(View view) {
            HomeStreamElement model = items.get(itemIndex(getAdapterPosition()));
            listener.onPlaceClicked(imageView, model.getId(), model.getType(), model.getName(), model.getImageHashcode(), titleTextView);
        }
    }

    public class StoragePermissionsCardViewHolder extends RecyclerView.ViewHolder {
        public StoragePermissionsCardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        @OnClick(R.id.explore_item_layout)
        public void click(View view) {
            listener.requestStoragePermissions();
        }
    }

    public class LocationPermissionsCardViewHolder extends RecyclerView.ViewHolder {
        public LocationPermissionsCardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        @OnClick(R.id.explore_item_layout)
        public void click(View view) {
            listener.requestLocationPermissions();
        }
    }

    public class ContestViewHolder extends RecyclerView.ViewHolder {

        /**
         * Keeps the profile from the last bindContest call so the button handlers can read each
         * button's action.
         */
        private ContestInfoProfile contestInfo;

        @Bind(R.id.background) ImageView background;
        @Bind(R.id.counter1) TextView counter1;
        @Bind(R.id.counter2) TextView counter2;
        @Bind(R.id.counter3) TextView counter3;
        @Bind(R.id.counter4) TextView counter4;
        @Bind(R.id.infoTitle) TextView infoTitle;
        @Bind(R.id.infoBody) TextView infoBody;

        @Bind(R.id.participateButton) TextView participateButton;
        @Bind(R.id.moreinfoButton) TextView moreinfoButton;

        @Bind(R.id.contest_content) RelativeLayout contestContent;
        @Bind(R.id.info_content) RelativeLayout infoContent;


        public ContestViewHolder(View contestView) {
            super(contestView);
            ButterKnife.bind(this, contestView);
        }

        public void bindContest(ContestInfoProfile contestInfo) {
            this.contestInfo = contestInfo;

            // The counter string needs at least four characters; each of the first four goes to
            // its own TextView, so "1234" shows 1, 2, 3 and 4.
            char[] counterString = contestInfo.response.data.configValue.counter.toCharArray();
            counter1.setText(String.valueOf(counterString[0]));
            counter2.setText(String.valueOf(counterString[1]));
            counter3.setText(String.valueOf(counterString[2]));
            counter4.setText(String.valueOf(counterString[3]));

            String imageUrl;
            // Density must match exactly: 1 picks mdpi, 1.5 hdpi and 2 xhdpi. Any other value,
            // such as 0.75 or 3, falls back to xxhdpi.
            float density = background.getContext().getResources().getDisplayMetrics().density;
            if(density == 1) {
                imageUrl = contestInfo.response.data.configValue.images.mdpi;
            }
            else if(density == 1.5) {
                imageUrl = contestInfo.response.data.configValue.images.hdpi;
            }
            else if(density == 2) {
                imageUrl = contestInfo.response.data.configValue.images.xhdpi;
            }
            else {
                imageUrl = contestInfo.response.data.configValue.images.xxhdpi;
            }
            imageloader.with(background.getContext())
                    .load(imageUrl)
                    .scale(ImageLoader.Scale.CROP)
                    .into(background);

            infoTitle.setText(contestInfo.response.data.configValue.moreInfo.title);
            infoBody.setText(contestInfo.response.data.configValue.moreInfo.body);
            // button2 labels the participate button and button1 the more-info button, matching the
            // actions read in participateClicked and moreInfoClicked.
            participateButton.setText(contestInfo.response.data.configValue.moreInfo.button2Text);
            moreinfoButton.setText(contestInfo.response.data.configValue.moreInfo.button1Text);

            // Resets the card to the contest side, since a recycled holder may still show the info
            // side left by an earlier infoClicked.
            contestContent.setVisibility(View.VISIBLE);
            infoContent.setVisibility(View.GONE);
        }

        @OnClick(R.id.explore_item_layout)
        public void infoClicked() {
            // Fades the contest side out and the info side in, passing 200 to each; within this
            // class only the next bindContest shows the contest side again.
            ViewAnimator.fadeOut(contestContent, 200);
            ViewAnimator.fadeIn(infoContent, 200);
        }

        @OnClick(R.id.participateButton)
        public void participateClicked() {
            // Relies on bindContest having run, since that is the only place contestInfo is set.
            listener.onParticipateClicked(contestInfo.response.data.configValue.moreInfo.button2Action);
        }

        @OnClick(R.id.moreinfoButton)
        public void moreInfoClicked() {
            listener.onMoreInfoClicked(contestInfo.response.data.configValue.moreInfo.button1Action);
        }
    }

    /**
     * Receives every user action from the list; the adapter only forwards clicks and leaves their
     * handling to the implementer.
     */
    public interface PlaceListener {
        void onPlaceClicked(View imageView, String id, String type, String name, String imageHash, View titleView);
        void requestLocationPermissions();
        void requestStoragePermissions();
        void onParticipateClicked(String action);
        void onMoreInfoClicked(String action);
    }
}
