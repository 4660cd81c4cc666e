/*
 * Gives each RecyclerView item a left offset of space pixels, except that with firstItemFlush set
 * the item at adapter position 0 gets none; the other sides of the rect are left as passed in.
 */
package com.evsavel.app.components;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EdgeSpacingItemDecoration extends RecyclerView.ItemDecoration {

	private int space;
	private boolean firstItemFlush = false;

	public EdgeSpacingItemDecoration(int space, boolean firstItemFlush) {
		this.space = space;
		this.firstItemFlush = firstItemFlush;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
			state) {

		int adapterPosition = parent.getChildAdapterPosition(view);

		if (firstItemFlush && adapterPosition == 0) {
			outRect.left = 0;
		} else {
			outRect.left = space;
		}
	}
}
