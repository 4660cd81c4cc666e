/*
 * Renders one RiverItem as a card in the river detail list, with a title, subtitle, remote
 * picture, avatar and an optional save button, and sends card and save taps to a RiverListener
 * supplied at construction. inflate binds the views once; render rewrites them from getContent()
 * on every bind. Unlike the discover card, it shows the save button only for items that have one,
 * and it sets no image placeholders.
 */
package com.evsavel.app.features.discover.renderers;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsavel.app.R;

import com.pedrogomez.renderers.Renderer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import unnamed.RiverItem;
import unnamed.RiverListener;

public class RiverDetailPoiRenderer extends Renderer<RiverItem> {

    @Bind(R.id.big_card_title)
    TextView titleTextView;

    @Bind(R.id.card_subtitle)
    TextView subtitleTextView;

    @Bind(R.id.card_avatar)
    ImageView avatarImageView;

    @Bind(R.id.big_card_picture)
    ImageView pictureImageView;

    @Bind(R.id.save_button)
    ImageView savedButtonImageView;

    private RiverListener listener;

    public RiverDetailPoiRenderer(RiverListener listener) {
        this.listener = listener;
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.item_river_detail_poi, container, false);
        // Must precede render, which writes to every bound field.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void setUpView(View view) {

    }

    @Override
    protected void hookListeners(View view) {

    }

    @Override
    public void render() {
        RiverItem item = getContent();

        bindTitle(item);
        bindSubtitle(item);
        loadPicture(item);
        loadAvatar(item);
        updateSavedButton(item);
    }

    private void updateSavedButton(RiverItem item) {
        // Items without a save button set it GONE, so it takes no space. Items with one set
        // VISIBLE again, which matters when the recycled view was hidden for a previous item.
        if (item.hasSaveButton()) {
            savedButtonImageView.setVisibility(View.VISIBLE);
            savedButtonImageView.setImageDrawable(null);
        // The icon follows isSaved: the primary stay icon when saved, the save icon otherwise.
        if (item.isSaved()) {
            savedButtonImageView.setImageDrawable(
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_dsc_stay_primary_24dp));
        } else {
            savedButtonImageView.setImageDrawable(
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_item_dsc_save));
        }
        } else {
            savedButtonImageView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.big_card_container)
    public void onClickCard(View view) {
        // Reports the currently bound item, so the callback matches what the recycled view now
        // shows.
        listener.onRiverItemClick(getContent());
    }

    @OnClick(R.id.save_button)
    public void onClickSaveButton(View view) {
        // The tapped view is passed along with the item.
        listener.onSaveClick(view, getContent());
    }

    private void bindSubtitle(RiverItem item) {
        subtitleTextView.setText(item.getSubtitle());
    }

    /**
     * No placeholder is set, and render ignores the returned Glide Target.
     */
    private Target<GlideDrawable> loadAvatar(RiverItem item) {
        return Glide
                .with(getContext())
                .load(item.getAvatarUrl())
                .into(avatarImageView);
    }

    private void loadPicture(RiverItem item) {
        Glide
                .with(getContext())
                .load(item.getPictureUrl())
                .into(pictureImageView);
    }

    private void bindTitle(RiverItem item) {
        titleTextView.setText(item.getTitle());
    }
}
