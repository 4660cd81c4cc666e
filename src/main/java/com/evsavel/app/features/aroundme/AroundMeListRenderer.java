/*
 * Renders one PoiMapViewModel as a grid cell with an image and a name. The Renderer library
 * inflates the layout through inflate, then calls render each time the cell shows an item. A tap
 * on the image reports the current item to the listener if one is set.
 */
package com.evsavel.app.features.aroundme;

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
import com.pedrogomez.renderers.Renderer;
import com.bumptech.glide.Glide;

public class AroundMeListRenderer extends Renderer<PoiMapViewModel> {

    /**
     * onItemClick checks it for null before use.
     */
    private AroundMeRenderers.OnItemClickListener listener;

    @Bind(R.id.image) ImageView placeImageView;
    @Bind(R.id.list_item_place_name) TextView placeName;

    @Override protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_item_aroundme_category, parent, false);
        // Binding right after inflation makes the fields ready for every later render of this
        // cell.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override protected void setUpView(View rootView) {}

    @Override public void render() {
        // getContent is the item the adapter bound to this cell before calling render.
        PoiMapViewModel poiMapViewModel = getContent();
        loadImage(poiMapViewModel);
        bindName(poiMapViewModel);
    }

    @Override protected void hookListeners(View rootView) {}

    @OnClick(R.id.image)
    public void onItemClick() {
        if (listener != null) {
            listener.onListItemClick(getContent());
        }
    }

    private void bindName(PoiMapViewModel poiMapViewModel) {
        placeName.setText(poiMapViewModel.name);
    }

    private void loadImage(PoiMapViewModel poiMapViewModel) {
        // Glide loads imageHashcode into the image view; because cells are reused, each call
        // replaces the view's earlier load.
        Glide.with(getContext()).load(poiMapViewModel.imageHashcode).into(placeImageView);
    }
}
