/*
 * Renders one RiverItem tile. It sets the title, loads the picture with Glide, and lays a two-stop
 * gradient in the item's color over it. render rebinds everything for each item, and a tap on the
 * card hands the current item to the RiverListener set through setListener.
 */
package com.evsavel.app.features.discover.renderers;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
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
import unnamed.ColorUtils;
import com.bumptech.glide.Glide;
import unnamed.RiverItem;
import unnamed.RiverListener;

public class DiscoverDestinationRiverRenderer extends Renderer<RiverItem> {

    @Bind(R.id.discover_river_title)
    TextView titleTextView;
    @Bind(R.id.discover_river_image)
    ImageView pictureImageView;
    @Bind(R.id.discover_river_californiaView)
    ImageView californiaView;
    private RiverListener listener;

    @Override
    protected View inflate(LayoutInflater layoutInflater, ViewGroup container) {
        View renderView = layoutInflater.inflate(R.layout.item_discover_destination_river, container, false);
        ButterKnife.bind(this, renderView);
        return renderView;
    }

    @Override
    protected void setUpView(View view) {

    }

    @Override
    protected void hookListeners(View view) {

    }

    @Override
    public void render() {
        RiverItem river = getContent();
        bindTitle(river);
        bindPicture(river);
        bindGradient(river);
    }

    private void bindGradient(RiverItem river) {
        int[] colors = new int[2];
        // Both stops use the item's color at different alphas, stronger at the bottom right
        // because BR_TL runs from bottom right to top left.
        colors[0] = ColorUtils.adjustAlpha(river.getColor(), 0.80f);
        colors[1] = ColorUtils.adjustAlpha(river.getColor(), 0.10f);
        GradientDrawable gradient = new GradientDrawable(
                GradientDrawable.Orientation.BR_TL, colors);
        californiaView.setImageDrawable(gradient);
    }

    @OnClick(R.id.discover_destination_river_cardView)
    public void onClick(View view) {
        // getContent is read at tap time, so the item bound most recently is the one reported.
        listener.onRiverClick(getContent());
    }

    private void bindPicture(RiverItem river) {
        // The item's color fills the image while it loads and stays if loading fails.
        Glide.with(getContext())
                .load(river.getPicture())
                .placeholder(new ColorDrawable(river.getColor()))
                .error(new ColorDrawable(river.getColor()))
                .into(pictureImageView);
    }

    private void bindTitle(RiverItem river) {
        titleTextView.setText(river.getTitle());
    }

    public void setListener(RiverListener listener) {
        this.listener = listener;
    }

}
