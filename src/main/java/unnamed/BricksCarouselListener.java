package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

/**
 * Watches a carousel of bricks: when a scroll comes to rest, the brick in the middle of the
 * carousel is told to the listener.
 */
public class BricksCarouselListener extends RecyclerView.OnScrollListener {

    public interface OnBrickScroll {
        void onScroll(RecyclerView rv, CarouselLayoutManager layoutManager, View v);
    }

    private final CarouselLayoutManager layoutManager;
    private final OnBrickScroll onBrickScroll;

    public BricksCarouselListener(CarouselLayoutManager layoutManager, OnBrickScroll onBrickScroll) {
        this.layoutManager = layoutManager;
        this.onBrickScroll = onBrickScroll;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View center = recyclerView.findChildViewUnder(recyclerView.getWidth() / 2f, recyclerView.getHeight() / 2f);
        if (center != null) {
            onBrickScroll.onScroll(recyclerView, layoutManager, center);
        }
    }
}
