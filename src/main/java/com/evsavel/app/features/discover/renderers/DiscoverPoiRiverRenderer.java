/*
 * Renders one RiverItem as a POI card with a title, subtitle, remote picture and avatar, and a
 * save button whose icon shows whether the item is saved. The RiverListener arrives through the
 * constructor, so both click handlers can use it from the moment the renderer exists. render reads
 * getContent() and rewrites every bound view, so recycled views carry nothing over from a prior
 * item.
 */
package com.evsavel.app.features.discover.renderers;

import android.graphics.drawable.ColorDrawable;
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

public class DiscoverPoiRiverRenderer extends Renderer<RiverItem> {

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

    public DiscoverPoiRiverRenderer(RiverListener listener) {
        this.listener = listener;
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.item_poi_river, container, false);
        // Has to run before render, which writes every bound field.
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

    /**
     * Visibility is set on every render, so this card always shows the button. The icon then
     * follows isSaved: the primary stay icon when saved, the save icon when not.
     */
    private void updateSavedButton(RiverItem item) {
        savedButtonImageView.setVisibility(View.VISIBLE);
        if (item.isSaved()) {
            savedButtonImageView.setImageDrawable(
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_dsc_stay_primary_24dp));
        } else {
            savedButtonImageView.setImageDrawable(
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_item_dsc_save));
        }
    }

    @OnClick(R.id.big_card_container)
    public void onClickCard(View view) {
        // Reports the item currently bound, so a recycled card reports the item it now shows.
        listener.onRiverItemClick(getContent());
    }

    @OnClick(R.id.save_button)
    public void onClickSaveButton(View view) {
        // Besides the item, the listener gets the tapped button view.
        listener.onSaveClick(view, getContent());
    }

    private void bindSubtitle(RiverItem item) {
        subtitleTextView.setText(item.getSubtitle());
    }

    /**
     * The Instagram icon shows until the avatar loads; render ignores the returned Glide Target.
     */
    private Target<GlideDrawable> loadAvatar(RiverItem item) {
        return Glide
                .with(getContext())
                .load(item.getAvatarUrl())
                .placeholder(R.drawable.ic_dsc_instagram_24dp)
                .into(avatarImageView);
    }

    private void loadPicture(RiverItem item) {
        // While loading, the picture area is filled with the item's color rather than the previous
        // image.
        Glide
                .with(getContext())
                .load(item.getPictureUrl())
                .placeholder(new ColorDrawable(item.getColor()))
                .into(pictureImageView);
    }

    private void bindTitle(RiverItem item) {
        titleTextView.setText(item.getTitle());
    }
}
