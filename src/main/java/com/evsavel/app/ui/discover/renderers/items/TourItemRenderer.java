package com.evsavel.app.ui.discover.renderers.items;

import com.evsavel.app.ui.list.renderers.ListItemRenderer;

/**
 * A tour in a river of the discover page: its picture and title; a tap opens it.
 */
public class TourItemRenderer extends ListItemRenderer {

    public TourItemRenderer(int layoutId) {
        super(layoutId);
    }
}
