package unnamed;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when a list is scrolled near its end, and tells whether it is scrolled
 * up or down. Pages are counted from the start page given.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 4;

    private final RecyclerView.LayoutManager layoutManager;
    private final int startPage;
    private int currentPage;
    private int previousTotal;
    private boolean loading = true;

    public EndlessScrollListener(RecyclerView.LayoutManager layoutManager, int startPage) {
        this.layoutManager = layoutManager;
        this.startPage = startPage;
        this.currentPage = startPage;
    }

    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            onScrolledDown();
            onScrollDown();
        } else if (dy < 0) {
            onScrolledUp();
            onScrollUp();
        }
        int total = layoutManager.getItemCount();
        int lastVisible = layoutManager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() : total - 1;
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
            onLoadFinished();
        }
        if (!loading && lastVisible + VISIBLE_THRESHOLD >= total) {
            loading = true;
            currentPage++;
            onLoadStarted();
            onLoadMore(currentPage);
        }
    }

    /**
     * Starts counting again from the start page, for a list that was emptied.
     */
    public void reset() {
        currentPage = startPage;
        previousTotal = 0;
        loading = true;
    }

    public abstract void onLoadMore(int page);

    public void onLoadStarted() {
    }

    public void onLoadFinished() {
    }

    public void onScrolledUp() {
    }

    public void onScrolledDown() {
    }

    public void onScrollUp() {
    }

    public void onScrollDown() {
    }
}
