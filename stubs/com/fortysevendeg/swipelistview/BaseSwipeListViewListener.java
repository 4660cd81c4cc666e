// Stand-in for 47deg SwipeListView (not served), in the modified form the code uses
// (onClickFrontView gets the clicked view; onScroll reports the list's scroll). Every callback
// does nothing unless a subclass overrides it.
package com.fortysevendeg.swipelistview;

import android.view.View;

public class BaseSwipeListViewListener {
    public void onOpened(int position, boolean toRight) {}
    public void onClosed(int position, boolean fromRight) {}
    public void onListChanged() {}
    public void onMove(int position, float x) {}
    public void onStartOpen(int position, int action, boolean right) {}
    public void onStartClose(int position, boolean right) {}
    public void onClickFrontView(int position, View frontView) {}
    public void onClickBackView(int position) {}
    public void onDismiss(int[] reverseSortedPositions) {}
    public int onChangeSwipeMode(int position) { return -1; }
    public void onScroll(boolean isScrollEnd, int firstVisibleItem, int visibleItemCount, int totalItemCount,
            boolean isFirstItem, boolean isLastItem, int scrollOffset) {}
}
