/*
 * Renders one PoiMapViewModel as a grid cell with an image, a name and a formatted distance.
 * AroundMeFragmentV2 uses it for every item in its list. The Renderer library calls inflate once
 * per cell and render for each item shown. A tap on the image reports the current item to the
 * listener passed in at construction, which routes it to the presenter.
 */
package com.evsavel.app.features.aroundme;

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
import com.evsavel.app.model.PoiMapViewModel;

import unnamed.AroundMeRenderers;
import unnamed.DistanceFormatter;
import com.pedrogomez.renderers.Renderer;
import com.bumptech.glide.Glide;

public class AroundMePoiRenderer extends Renderer<PoiMapViewModel> {

    private AroundMeRenderers.OnItemClickListener listener;

    @Bind(R.id.image) ImageView placeImageView;
    @Bind(R.id.list_item_place_name) TextView placeName;
    @Bind(R.id.list_item_place_distance) TextView placeDistanceText;

    /**
     * The listener is fixed here and used in onItemClick without a null check, so callers pass a
     * non-null one.
     */
    public AroundMePoiRenderer(AroundMeRenderers.OnItemClickListener mListener) {
        super();
        this.listener = mListener;
    }

    @Override protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_item_aroundme_poi, parent, false);
        // Binding right after inflation makes the three fields ready for every later render of
        // this cell.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override protected void setUpView(View rootView) {}

    /**
     * Every render sets the image, the name and the distance, so a reused cell shows nothing of
     * its previous item in these views.
     */
    @Override public void render() {
        PoiMapViewModel poiMapViewModel = getContent();
        loadImage(poiMapViewModel);
        bindName(poiMapViewModel);
        bindDistance(poiMapViewModel);
    }

    @Override protected void hookListeners(View rootView) {}

    @OnClick(R.id.image)
    public void onItemClick() {
        // Sends the item currently bound to this cell, not the one it showed when it was created.
        listener.onPoiClick(getContent());
    }

    private void bindName(PoiMapViewModel poiMapViewModel) {
        placeName.setText(poiMapViewModel.name);
    }

    private void bindDistance(PoiMapViewModel poiMapViewModel) {
        if (!TextUtils.isEmpty(String.valueOf(poiMapViewModel.distance))) {
            // The distance is turned into a string and passed through DistanceFormatter, the same
            // formatter the fragment uses for the best distance.
            placeDistanceText.setText(DistanceFormatter.format(getContext(), String.valueOf(poiMapViewModel.distance)));
        }
    }

    private void loadImage(PoiMapViewModel poiMapViewModel) {
        // Glide loads imageHashcode into the image view; because cells are reused, each call
        // replaces the view's earlier load.
        Glide.with(getContext()).load(poiMapViewModel.imageHashcode).into(placeImageView);
    }
}
