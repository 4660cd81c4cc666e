// Stand-in for 47deg SwipeListView (not served): a ListView that keeps the swipe mode and offsets,
// reports item taps as onClickFrontView with the row's front view (as the library does: the row's
// view with the front view id, here the app's @id/front; the row itself where it has none),
// scrolling as onScroll, and closes rows opened by a swipe. There is no swipe gesture here; a row
// is opened only through openAnimate.
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.HashSet;
import java.util.Set;

public class SwipeListView extends ListView {
    public static final int SWIPE_MODE_DEFAULT = -1;
    public static final int SWIPE_MODE_NONE = 0;
    public static final int SWIPE_MODE_BOTH = 1;
    public static final int SWIPE_MODE_RIGHT = 2;
    public static final int SWIPE_MODE_LEFT = 3;

    private BaseSwipeListViewListener listener;
    private int swipeMode = SWIPE_MODE_BOTH;
    private float offsetLeft;
    private float offsetRight;
    private final Set<Integer> opened = new HashSet<>();
    private final int swipeFrontView;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeFrontView = context.getResources().getIdentifier("front", "id", context.getPackageName());
        setOnItemClickListener((parent, view, position, id) -> {
            View front = swipeFrontView != 0 ? view.findViewById(swipeFrontView) : null;
            if (listener != null) listener.onClickFrontView(position, front != null ? front : view);
        });
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override public void onScrollStateChanged(AbsListView view, int scrollState) {}

            @Override public void onScroll(AbsListView view, int first, int visible, int total) {
                if (listener == null) return;
                int offset = getChildCount() > 0 ? -getChildAt(0).getTop() : 0;
                listener.onScroll(first + visible >= total, first, visible, total, first == 0,
                        first + visible >= total, offset);
            }
        });
    }

    public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
        this.listener = listener;
    }

    public void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    public int getSwipeMode() {
        return swipeMode;
    }

    public void setOffsetLeft(float offsetLeft) {
        this.offsetLeft = offsetLeft;
    }

    public void setOffsetRight(float offsetRight) {
        this.offsetRight = offsetRight;
    }

    public void openAnimate(int position) {
        if (swipeMode != SWIPE_MODE_NONE && opened.add(position) && listener != null) {
            listener.onStartOpen(position, 0, swipeMode != SWIPE_MODE_LEFT);
            listener.onOpened(position, swipeMode != SWIPE_MODE_LEFT);
        }
    }

    public void closeAnimate(int position) {
        if (opened.remove(position) && listener != null) {
            listener.onStartClose(position, swipeMode != SWIPE_MODE_LEFT);
            listener.onClosed(position, swipeMode != SWIPE_MODE_LEFT);
        }
    }
}
