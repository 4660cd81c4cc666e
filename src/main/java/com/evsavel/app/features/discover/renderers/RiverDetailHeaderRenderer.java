package com.evsavel.app.features.discover.renderers;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavel.app.R;
import com.pedrogomez.renderers.ListAdapteeCollection;
import com.pedrogomez.renderers.RVRendererAdapter;
import com.pedrogomez.renderers.Renderer;

import java.util.ArrayList;

import unnamed.DestinationHeader;
import unnamed.ItemClickListener;
import unnamed.PlaceAdapterPrototypes;
import unnamed.PlaceItem;
import unnamed.PlaceViewModel;

/**
 * The head of a river: the title and subtitle over a river's detail list (a DestinationHeader), or
 * a river of the discover page (a PlaceViewModel) with its items in a strip under its name and a
 * "see all".
 */
public class RiverDetailHeaderRenderer extends Renderer<Object> {

    private TextView title;
    private TextView subtitle;
    private RecyclerView items;
    private View more;
    private ItemClickListener onClickListener;

    public void setOnClickListener(ItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.item_river_detail_header, container, false);
        title = (TextView) view.findViewById(R.id.discover_destination_block_title);
        subtitle = (TextView) view.findViewById(R.id.discover_destination_block_subtitle);
        items = (RecyclerView) view.findViewById(R.id.discover_destination_block_riverRecycler);
        more = view.findViewById(R.id.discover_destination_block_more);
        items.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        return view;
    }

    @Override
    protected void setUpView(View view) {
    }

    /**
     * A discover river's "see all" opens the river with all its items (its name, id and type).
     */
    @Override
    protected void hookListeners(View view) {
        more.setOnClickListener(v -> {
            PlaceViewModel river = (PlaceViewModel) getContent();
            onClickListener.onClickMore(river.getName(), river.getId(), river.getType().getStringValue(), more, title);
        });
    }

    @Override
    public void render() {
        if (getContent() instanceof PlaceViewModel) {
            PlaceViewModel river = (PlaceViewModel) getContent();
            title.setText(river.getName());
            subtitle.setText(river.getDescription());
            items.setVisibility(View.VISIBLE);
            more.setVisibility(View.VISIBLE);
            items.setAdapter(new RVRendererAdapter<PlaceItem>(new PlaceAdapterPrototypes(onClickListener),
                    new ListAdapteeCollection<>(new ArrayList<>(river.getItems()))));
            return;
        }
        DestinationHeader header = (DestinationHeader) getContent();
        title.setText(header.getTitle().getText());
        subtitle.setText(header.getSubtitle() == null ? "" : header.getSubtitle().getText());
        items.setVisibility(View.GONE);
        more.setVisibility(View.GONE);
    }
}
