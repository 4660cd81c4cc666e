/*
 * Sets left and right offsets per item: the first item gets DimensionUtils.b(context, 32) on its
 * left, the last item the same on its right, and all other sides get DimensionUtils.b(context, 2).
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EdgePaddingItemDecoration extends RecyclerView.ItemDecoration {
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
			state) {
		int adapterPosition = parent.getChildAdapterPosition(view);
		int totalCount = parent.getAdapter().getItemCount();
		// Position 0 is tested first, so a lone item gets the wide left gap and only the narrow
		// right one.
		if (adapterPosition == 0) {
			outRect.left = DimensionUtils.b(view.getContext(), 32);
			outRect.right = DimensionUtils.b(view.getContext(), 2);
		} else if (adapterPosition == (totalCount - 1)) {
			outRect.left = DimensionUtils.b(view.getContext(), 2);
			outRect.right = DimensionUtils.b(view.getContext(), 32);
		} else {
			outRect.left = DimensionUtils.b(view.getContext(), 2);
			outRect.right = DimensionUtils.b(view.getContext(), 2);
		}
	}
}
