package com.evsavel.app.features.discover.renderers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavel.app.R;
import com.pedrogomez.renderers.Renderer;

import unnamed.DestinationHeader;

/**
 * The header of a river's detail list: the river's title and subtitle.
 */
public class RiverDetailHeaderRenderer extends Renderer<DestinationHeader> {

    private TextView title;
    private TextView subtitle;

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.item_river_detail_header, container, false);
        title = (TextView) view.findViewById(R.id.discover_destination_block_title);
        subtitle = (TextView) view.findViewById(R.id.discover_destination_block_subtitle);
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
        DestinationHeader header = getContent();
        title.setText(header.getTitle().getText());
        subtitle.setText(header.getSubtitle() == null ? "" : header.getSubtitle().getText());
    }
}
