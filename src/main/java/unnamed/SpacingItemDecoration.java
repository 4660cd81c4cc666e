/*
 * Gives every item space pixels on top and bottom and, by default, on left and right. With
 * fullGrid, even adapter positions get it only on the right and odd ones only on the left, so an
 * even item beside the next odd one sits 2 × space from it.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

	private int space;
	private boolean fullGrid = false;

	public SpacingItemDecoration(int space) {
		this.space = space;
	}

	public SpacingItemDecoration(int space, boolean fullGrid) {
		this.space = space;
		this.fullGrid = fullGrid;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view,
	                           RecyclerView parent, RecyclerView.State state) {

		if (!fullGrid) {
			outRect.right = space;
			outRect.left = space;
		} else {
			if (parent.getChildAdapterPosition(view) % 2 == 0) {
				outRect.right = space;
			} else {
				outRect.left = space;
			}
		}

		outRect.top = space;
		outRect.bottom = space;
	}
}
