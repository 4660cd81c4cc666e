package unnamed;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.animation.Animation;

/**
 * The item animator of a river's list; it tells its listener when a change animation of an item
 * (a place marked saved) starts and ends.
 */
public class RiverItemAnimator extends DefaultItemAnimator {

    private Animation.AnimationListener animationListener;

    public void setAnimationListener(Animation.AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public void onChangeStarting(RecyclerView.ViewHolder item, boolean oldItem) {
        if (animationListener != null && oldItem) {
            animationListener.onAnimationStart(null);
        }
    }

    @Override
    public void onChangeFinished(RecyclerView.ViewHolder item, boolean oldItem) {
        if (animationListener != null && !oldItem) {
            animationListener.onAnimationEnd(null);
        }
    }
}
