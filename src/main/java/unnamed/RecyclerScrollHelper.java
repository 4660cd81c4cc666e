package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

/**
 * Attaches a scroll listener to a list shown inside a scrolling host screen.
 */
public final class RecyclerScrollHelper {

    private RecyclerScrollHelper() {
    }

    public static void attachListener(Activity activity, RecyclerView recyclerView, RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }
}
