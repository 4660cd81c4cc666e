package com.evsavel.app.ui.discover.renderers;

import com.evsavel.app.ui.list.renderers.ListItemRenderer;

/**
 * A destination in a river of the discover page: its picture and title; a tap opens it.
 */
public class DestinationItemRenderer extends ListItemRenderer {

    public DestinationItemRenderer(int layoutId) {
        super(layoutId);
    }
}
