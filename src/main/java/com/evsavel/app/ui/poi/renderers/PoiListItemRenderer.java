package com.evsavel.app.ui.poi.renderers;

import android.view.View;

import com.evsavel.app.R;
import com.evsavel.app.ui.list.renderers.ListItemRenderer;

import unnamed.ItemClickListener;

/**
 * A place in a river of the discover page: its picture and title; a tap opens it, its save button
 * saves it.
 */
public class PoiListItemRenderer extends ListItemRenderer {

    private final ItemClickListener onClickListener;

    public PoiListItemRenderer(int layoutId, ItemClickListener onClickListener) {
        super(layoutId);
        this.onClickListener = onClickListener;
        setOnClickListener(onClickListener);
    }

    @Override
    protected void hookListeners(View view) {
        super.hookListeners(view);
        view.findViewById(R.id.save_button).setOnClickListener(v -> onClickListener.onClickSave(v, getContent()));
    }
}
