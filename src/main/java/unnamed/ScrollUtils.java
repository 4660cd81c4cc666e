package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Lists load their images only while they rest: a scrolling list pauses its image requests.
 */
public final class ScrollUtils {

    private ScrollUtils() {
    }

    public static void addScrollListener(final Activity activity, RecyclerView recyclerView, RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView view, int newState) {
                updateScrollState(view);
            }
        });
    }

    public static void updateScrollState(RecyclerView recyclerView) {
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            Glide.with(recyclerView.getContext()).resumeRequests();
        } else {
            Glide.with(recyclerView.getContext()).pauseRequests();
        }
    }
}
