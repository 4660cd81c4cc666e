/*
 * Runs staggered enter animations for added rows. animateAdd hides each holder and queues it in
 * pendingAdds; runPendingAnimations moves the queue into a batch in animatingLists and at once
 * starts a slide per holder, tracking it in addingHolders until the slide ends. At each slide's
 * end the holder is reported finished, dispatchAnimationsFinished fires once nothing is pending or
 * sliding, and the external listener hears the end when the last slide stops. endAnimation and
 * endAnimations cut this short by forcing alpha to 1 and reporting adds finished.
 * setAnimationListener must be called before any add runs, because the listener is used without a
 * null check.
 */
package unnamed;
import com.evsavel.app.R;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Animates only additions: each added holder slides in from R.anim.slide_enter_bottom, delayed by
 * its adapter position, while its alpha fades from 0 to 1. Removes, moves and changes return
 * false, so nothing is scheduled for them here; removes, moves and changes are reported finished
 * at once.
 */
public class StaggeredFadeItemAnimator extends DefaultItemAnimator {

    /**
     * Holders hidden at alpha 0 that wait for the next runPendingAnimations call.
     */
    private ArrayList<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();

    // Batches of pending adds that have been scheduled by runPendingAnimations
    private ArrayList<ArrayList<RecyclerView.ViewHolder>> animatingLists = new ArrayList<>();

    // Used to track ongoing animations
    private ArrayList<RecyclerView.ViewHolder> addingHolders = new ArrayList<>();

    /**
     * Receives onAnimationStart as each slide starts and onAnimationEnd once no slide remains,
     * always with a null Animation.
     */
    private Animation.AnimationListener listener;

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        dispatchRemoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        // Settles any earlier state of this holder first, so it is not queued twice.
        endAnimation(holder);
        // Holders at position 0, or with no adapter position (-1), are neither hidden nor queued,
        // so they appear at once.
        if (holder.getAdapterPosition() > 0) {
            ViewCompat.setAlpha(holder.itemView, 0);
            pendingAdds.add(holder);
        }
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    private void runAddAnimation(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        // Tracked until its slide ends or endAnimations stops it; isRunning depends on this list.
        addingHolders.add(holder);
        final int[] location = new int[2];
        view.getLocationOnScreen(location);

        // The 900 ms fade starts with the 500 ms slide, so the fade runs on for about 400 ms after
        // the add is reported finished.
        Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_enter_bottom);
        anim.setDuration(500);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                StaggeredFadeItemAnimator.this.listener.onAnimationStart(null);
                dispatchAddStarting(holder);
                final ViewPropertyAnimatorCompat animation_ = ViewCompat.animate(view);
                animation_.alpha(1).setDuration(900);
                animation_.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                dispatchAddFinished(holder);
                addingHolders.remove(holder);
                // dispatchIfIdle reports all animations done only when neither pendingAdds nor
                // addingHolders holds anything.
                dispatchIfIdle();
                if (addingHolders.size() == 0) {
                    StaggeredFadeItemAnimator.this.listener.onAnimationEnd(null);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        // The delay grows with adapter position, not with place in the batch: positions 3, 4 and 5
        // start after 600, 800 and 1000 ms.
        anim.setStartOffset(computeStartOffset(holder.getAdapterPosition()));
        view.startAnimation(anim);
    }

    @Override
    public void runPendingAnimations() {

        if (!pendingAdds.isEmpty()) {
            final ArrayList<RecyclerView.ViewHolder> addPending = new ArrayList();
            addPending.addAll(pendingAdds);
            animatingLists.add(addPending);
            pendingAdds.clear();

            // The runnable runs at once on this thread, so the batch sits in animatingLists only
            // while its slides are being started; after that, addingHolders alone tracks them.
            Runnable adder = () -> {
                for (int i = 0; i < addPending.size(); i++) {
                    RecyclerView.ViewHolder holder = addPending.get(i);
                    runAddAnimation(holder);
                }

                addPending.clear();
                animatingLists.remove(addPending);
            };

            adder.run();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        final View view = item.itemView;
        ViewCompat.animate(view).cancel();

        // A holder still waiting is shown at full alpha and reported finished without ever
        // sliding.
        if (pendingAdds.remove(item)) {
            ViewCompat.setAlpha(view, 1);
            dispatchAddFinished(item);
        }

        // Walked backwards because an emptied batch is removed from animatingLists inside the
        // loop.
        for (int i = animatingLists.size() - 1; i >= 0; i--) {
            ArrayList<RecyclerView.ViewHolder> list = animatingLists.get(i);
            if (list.remove(item)) {
                ViewCompat.setAlpha(view, 1);
                dispatchAddFinished(item);
                if (list.isEmpty()) {
                    animatingLists.remove(list);
                }
            }
        }

        dispatchIfIdle();
    }

    @Override
    public void endAnimations() {
        // Reverse order lets each holder be removed by index without skipping the next one.
        for (int i = pendingAdds.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder item = pendingAdds.get(i);
            final View view = item.itemView;
            ViewCompat.setAlpha(view, 1);
            dispatchAddFinished(item);
            pendingAdds.remove(i);
        }

        for (int i = animatingLists.size() - 1; i >= 0; i--) {
            ArrayList<RecyclerView.ViewHolder> list = animatingLists.get(i);
            for (int j = list.size() - 1; j >= 0; j--) {
                RecyclerView.ViewHolder item = list.get(j);
                View view = item.itemView;
                ViewCompat.setAlpha(view, 1);
                dispatchAddFinished(item);
                list.remove(j);
                if (list.isEmpty()) {
                    animatingLists.remove(list);
                }
            }
        }

        // Cancel all currently running animations; as when the last slide ends, the listener hears it
        if (!addingHolders.isEmpty()) {
            // cancelAll empties addingHolders, so the listener's end call here is the only one for
            // these slides.
            cancelAll(addingHolders);
            listener.onAnimationEnd(null);
        }

        // Called even when nothing was running, so every endAnimations call reports that
        // animations finished.
        dispatchAnimationsFinished();
    }

    /**
     * Removes each entry from the given list as it goes, working from the end so the remaining
     * indices stay valid.
     */
    void cancelAll(List<RecyclerView.ViewHolder> viewHolders) {
        for (int i = viewHolders.size() - 1; i >= 0; i--) {
            final RecyclerView.ViewHolder item = viewHolders.get(i);
            final View view = item.itemView;
            ViewCompat.animate(view).cancel();
            // The slide stops without its listener, so the holder is shown whole and reported once, here.
            // A view detached from its window has already lost its slide.
            Animation slide = view.getAnimation();
            if (slide != null) {
                slide.setAnimationListener(null);
            }
            view.clearAnimation();
            ViewCompat.setAlpha(view, 1);
            dispatchAddFinished(item);
            viewHolders.remove(i);
        }
    }

    @Override
    public boolean isRunning() {
        // animatingLists is not checked here, because runPendingAnimations empties each batch
        // before it returns.
        return !pendingAdds.isEmpty() || !addingHolders.isEmpty();
    }

    private void dispatchIfIdle(){
        if(!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        this.listener = listener;
    }

    /**
     * 200 ms per position; for example, position 4 waits 800 ms.
     */
    private long computeStartOffset(int position) {
        return 200 * position;
    }
}
