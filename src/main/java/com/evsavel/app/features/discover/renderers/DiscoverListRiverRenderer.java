/*
 * Renders one RiverItem as a card with a title, a remote picture and a color gradient overlay, and
 * reports card taps to a RiverListener. inflate binds the views once for each created view; render
 * then fills them from getContent() each time content is bound, so every view it writes is reset
 * when a view is recycled. setListener has to be called before any tap arrives, because onClick
 * dereferences the listener field.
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

import unnamed.ColorUtils;
import com.pedrogomez.renderers.Renderer;
import com.bumptech.glide.Glide;
import unnamed.RiverItem;
import unnamed.RiverListener;

public class DiscoverListRiverRenderer extends Renderer<RiverItem> {


    @Bind(R.id.big_card_title)
    TextView titleTextView;

    @Bind(R.id.big_card_picture)
    ImageView pictureImageView;

    @Bind(R.id.california_layout)
    ImageView californiaView;

    private RiverListener listener;

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.item_list_river, container, false);
        // Must run before render, which writes to the bound fields.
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
        // Content comes from the Renderer base class, set before render is called.
        RiverItem item = getContent();

        bindTitle(item);
        loadPicture(item);
        applyGradient(item);
    }

    /**
     * The gradient runs from bottom-right to top-left, from the item color with alpha factor 0.8
     * to the same color with 0.1, so the tint is strongest in the bottom-right corner and fades
     * toward the top-left.
     */
    private void applyGradient(RiverItem item) {
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.BR_TL,
                new int[] {
                        ColorUtils.withAlpha(item.getColor(), 0.8f),
                        ColorUtils.withAlpha(item.getColor(), 0.1f)
        });

        californiaView.setImageDrawable(gradientDrawable);
    }

    @OnClick(R.id.big_card_container)
    public void onClick(View view) {
        // Passes the item currently bound, so a recycled card reports what it shows now.
        listener.onRiverItemClick(getContent());
    }

    private void loadPicture(RiverItem item) {
        // Until the image arrives, a plain fill in the item's color shows instead of whatever
        // picture the recycled view held before.
        Glide
                .with(getContext())
                .load(item.getPictureUrl())
                .placeholder(new ColorDrawable(item.getColor()))
                .into(pictureImageView);
    }

    private void bindTitle(RiverItem item) {
        titleTextView.setText(item.getTitle());
    }

    /**
     * Plain setter with no null check; onClick fails if this was never called.
     */
    public void setListener(RiverListener listener) {
        this.listener = listener;
    }

}
