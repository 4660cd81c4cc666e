/*
 * Sets per-item spacing for a brick layout. Every item gets space on top and space less
 * DimensionUtils.a(context, 1) at the bottom, while left and right depend on fullGrid and adapter
 * position. Kotlin Intrinsics checks reject null arguments before any offset is set.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class BricksItemDecoration extends RecyclerView.ItemDecoration {

	private final int space;
	private final boolean fullGrid;

	public BricksItemDecoration(int space, boolean fullGrid) {
		this.space = space;
		this.fullGrid = fullGrid;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
	                           RecyclerView.State state) {
		Intrinsics.checkParameterIsNotNull(outRect, "outRect");
		Intrinsics.checkParameterIsNotNull(view, "view");
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		Intrinsics.checkParameterIsNotNull(state, "state");
		BricksItemDecoration decoration = this;
		// In full-grid mode, even positions take the full space on the right and the reduced space
		// on the left, and odd positions the reverse.
		if (decoration.fullGrid) {
			if (parent.getChildAdapterPosition(view) % 2 == 0) {
				outRect.right = decoration.space;
				outRect.left = decoration.space - DimensionUtils.a(view.getContext(), 2);
			}
			else {
				outRect.right = decoration.space - DimensionUtils.a(view.getContext(), 2);
				outRect.left = decoration.space;
			}
		}
		else if (parent.getChildAdapterPosition(view) == 0) {
			outRect.right = decoration.space - DimensionUtils.a(view.getContext(), 2);
			outRect.left = decoration.space - DimensionUtils.a(view.getContext(), 2);
		}
		else if (parent.getChildAdapterPosition(view) == 1) {
			outRect.left = decoration.space - DimensionUtils.a(view.getContext(), 2);
			outRect.right = decoration.space;
		}
		else {
			outRect.left = decoration.space;
			outRect.right = decoration.space - DimensionUtils.a(view.getContext(), 2);
		}

		outRect.bottom = decoration.space - DimensionUtils.a(view.getContext(), 1);
		outRect.top = decoration.space;
	}
}
