package com.evsavel.app.ui.destination.renderers;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.evsavel.app.R;
import com.evsavel.app.ui.tours.model.BrickViewModel;
import com.evsavel.app.ui.tours.renderers.BricksRenderer;
import com.pedrogomez.renderers.ListAdapteeCollection;
import com.pedrogomez.renderers.RVRendererAdapter;
import com.pedrogomez.renderers.RendererBuilder;

import java.util.List;

import javax.inject.Inject;

import unnamed.BricksCarouselListener;
import unnamed.ViewUtils;

/**
 * The header of a destination's section page: its title and subtitle over the section's colour,
 * and the section's bricks, as tiles (a grid) or as a carousel that tells the brick it comes to
 * rest on.
 */
public class DestinationSectionHeaderRenderer {
    private static final int TILE_COLUMNS = 2;

    private View header;
    private TextView title;
    private TextView subtitle;
    private RecyclerView tiles;
    private RecyclerView bricks;
    private BricksCarouselListener carouselListener;

    @Inject
    public DestinationSectionHeaderRenderer() {
    }

    public void setUp(View view) {
        header = view.findViewById(R.id.destination_section_header);
        title = (TextView) view.findViewById(R.id.destination_section_title);
        subtitle = (TextView) view.findViewById(R.id.destination_section_subtitle);
        tiles = (RecyclerView) view.findViewById(R.id.destination_section_tiles);
        bricks = (RecyclerView) view.findViewById(R.id.destination_section_bricks);
    }

    /**
     * The subtitle is the destination's name when the section has none.
     */
    public void renderHeader(String title, String subtitle, int color, String destinationName) {
        header.setBackgroundColor(color);
        this.title.setText(title);
        this.subtitle.setText(subtitle == null || subtitle.isEmpty() ? destinationName : subtitle);
    }

    public void renderTiles(List<BrickViewModel> bricks, BricksRenderer.OnBrickClick onBrickClick) {
        tiles.setLayoutManager(new GridLayoutManager(tiles.getContext(), TILE_COLUMNS));
        tiles.setAdapter(adapter(bricks, onBrickClick));
        ViewUtils.show(tiles);
    }

    public void renderBricks(List<BrickViewModel> bricks, BricksRenderer.OnBrickClick onBrickClick,
                             BricksCarouselListener.OnBrickScroll onBrickScroll) {
        CarouselLayoutManager layoutManager = new CarouselLayoutManager(this.bricks.getContext());
        this.bricks.setLayoutManager(layoutManager);
        this.bricks.setAdapter(adapter(bricks, onBrickClick));
        if (carouselListener != null) {
            this.bricks.removeOnScrollListener(carouselListener);
        }
        carouselListener = new BricksCarouselListener(layoutManager, onBrickScroll);
        this.bricks.addOnScrollListener(carouselListener);
        ViewUtils.show(this.bricks);
    }

    private static RVRendererAdapter<BrickViewModel> adapter(List<BrickViewModel> bricks,
                                                             BricksRenderer.OnBrickClick onBrickClick) {
        return new RVRendererAdapter<BrickViewModel>(new RendererBuilder<BrickViewModel>(new BricksRenderer(onBrickClick)),
                new ListAdapteeCollection<BrickViewModel>(bricks));
    }

    /**
     * Lets go of the page's views (the carousel stops telling its bricks).
     */
    public void onDestroy() {
        if (bricks != null && carouselListener != null) {
            bricks.removeOnScrollListener(carouselListener);
        }
        carouselListener = null;
        header = null;
        title = null;
        subtitle = null;
        tiles = null;
        bricks = null;
    }
}
