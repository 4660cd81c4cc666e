package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

/**
 * Hooks a list's endless scrolling up.
 */
public class ScrollListenerUtils {

    public static void setupScrollListener(Activity activity, RecyclerView recyclerView, RecyclerView.OnScrollListener scrollListener) {
        recyclerView.addOnScrollListener(scrollListener);
    }
}
