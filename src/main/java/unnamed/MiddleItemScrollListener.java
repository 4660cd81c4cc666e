/*
 * When the scroll state matches controlState, finds which visible item of a LinearLayoutManager
 * list lies nearest the middle of the screen and passes its adapter position to
 * MiddleItemCallback.scrollFinished. Nearness is the sum of the distances from the item's left and
 * right edges to half the display width.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class MiddleItemScrollListener extends RecyclerView.OnScrollListener {

	private final Context context;
	private final LinearLayoutManager layoutManager;
	private final MiddleItemCallback callback;
	private final int controlState;

	public static final Companion Companion = new Companion(null);

	public MiddleItemScrollListener(Context context, LinearLayoutManager layoutManager,
	                                MiddleItemCallback callback, int controlState) {
		super();

		Intrinsics.checkParameterIsNotNull(context, "context");
		Intrinsics.checkParameterIsNotNull(layoutManager, "layoutManager");
		Intrinsics.checkParameterIsNotNull(callback, "callback");
		this.context = context;
		this.layoutManager = layoutManager;
		this.callback = callback;
		this.controlState = controlState;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

		Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
		// A control state of 10 accepts every scroll state
		if (controlState == 10 || newState == controlState) {
			int middleElement = 0;
			int firstElement = this.layoutManager.findFirstVisibleItemPosition();
			int lastElement = this.layoutManager.findLastVisibleItemPosition();
			// Visible children are walked by child index, and child i is mapped to adapter
			// position firstElement + i.
			int totalVisibleItems = lastElement - firstElement + 1;
			int smallerDistance = Integer.MAX_VALUE;
			// The centre comes from the display width, not from the list's own width or position.
			int middleOfScreen = context.getResources().getDisplayMetrics().widthPixels / 2;
			for (int i = 0; i < totalVisibleItems; i++) {
				View listItem = this.layoutManager.getChildAt(i);
				// A missing child ends the search with no callback; for example, an empty list
				// reports -1 for both positions, giving one slot and no child.
				if (listItem == null) {
					return;
				} else {
					Intrinsics.checkExpressionValueIsNotNull(listItem, "listItem");
					int leftSide = listItem.getLeft();
					int rightSide = listItem.getRight();
					// With a centre of 540, an item spanning 400 to 700 scores 140 + 160 = 300 and
					// beats one spanning 700 to 1000 at 160 + 460 = 620; ties keep the earlier
					// child.
					int distanceToCentre = Math.abs(leftSide - middleOfScreen) + Math.abs
							(rightSide - middleOfScreen);
					if (smallerDistance > distanceToCentre) {
						middleElement = firstElement + i;
						smallerDistance = distanceToCentre;
					}
				}
			}
			callback.scrollFinished(middleElement);
		}
	}

	public interface MiddleItemCallback {
		void scrollFinished(int middleElement);
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
