/*
 * Abstract Shuffle.Listener whose callbacks all do nothing, so a subclass overrides only the
 * events it needs and inherits empty handlers for the rest.
 */
package unnamed;
import com.meetic.dragueur.Direction;

import com.meetic.dragueur.DraggableView;
import com.meetic.shuffle.Shuffle;

public abstract class DefaultShuffleListener implements Shuffle.Listener {
	@Override
	public void onViewChanged(final int position) {
	}

	@Override
	public void onViewExited(final DraggableView view, Direction direction) {
	}

	@Override
	public void onScrollStarted() {
	}

	@Override
	public void onScrollFinished() {
	}

	@Override
	public void onViewScrolled(final DraggableView view, final float x, final float y) {
	}
}
