package unnamed;
import com.evsavel.app.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws R.drawable.separator before each item of a LinearLayoutManager list, sized by its
 * intrinsic height when vertical and its intrinsic width when horizontal.
 */
public class DrawableDividerDecoration extends RecyclerView.ItemDecoration {

	private Drawable divider;

	public DrawableDividerDecoration(Context context) {
		// If this is null, both methods below fall back to the superclass behaviour.
		divider = ContextCompat.getDrawable(context, R.drawable.separator);
	}

	// Reserve room for the divider before every item except the first
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		// Without a drawable the offsets stay as the superclass set them.
		if (divider == null) return;
		// No divider before the first item
		if (parent.getChildPosition(view) < 1) return;
		// Any other layout manager makes getListOrientation throw IllegalStateException, here and
		// while drawing.
		if (getListOrientation(parent) == LinearLayoutManager.VERTICAL) {
			outRect.top = divider.getIntrinsicHeight();
		} else {
			outRect.left = divider.getIntrinsicWidth();
		}
	}

	// Draw the divider before every child except the first
	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDrawOver(c, parent, state);

		if (divider == null) {
			super.onDrawOver(c, parent, state);
			return;
		}
		// Calculate width for divider when layout is vertical
		if (getListOrientation(parent) == LinearLayoutManager.VERTICAL) {
			int left = parent.getPaddingLeft();
			int right = parent.getWidth() - parent.getPaddingRight();
			int childCount = parent.getChildCount();
			// Starts from the second attached child; index 0 is the topmost attached view,
			// whatever its adapter position.
			for (int i = 1; i < childCount; i++) {
				View child = parent.getChildAt(i);
				RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
				int size = divider.getIntrinsicHeight();
				// E.g. child top 100 with top margin 8 and divider height 2 gives bounds from 90
				// to 92.
				int top = child.getTop() - params.topMargin - size;
				divider.setBounds(left, top, right, top + size);
				divider.draw(c);
			}

		} else { // Calculate height for divider when layout is horizontal
			// The divider spans the list's height inside its padding.
			int top = parent.getPaddingTop();
			int bottom = parent.getHeight() - parent.getPaddingBottom();
			int childCount = parent.getChildCount();
			for (int i = 1; i < childCount; i++) {
				View child = parent.getChildAt(i);
				RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
				int size = divider.getIntrinsicWidth();
				int left = child.getLeft() - params.leftMargin;
				divider.setBounds(left, top, left + size, bottom);
				divider.draw(c);
			}
		}
	}

	// Return the orientation of the list's LinearLayoutManager
	private int getListOrientation(RecyclerView parent) {
		if (parent.getLayoutManager() instanceof LinearLayoutManager) {
			return ((LinearLayoutManager)parent.getLayoutManager()).getOrientation();
		} else {
			throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
		}
	}
}
