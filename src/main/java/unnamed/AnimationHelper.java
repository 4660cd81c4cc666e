package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;

import com.evsavel.app.R;
import com.evsavel.app.ui.adapter.holder.ExperienceViewHolder;

import java.util.Map;

/**
 * The like of an experience card: its heart grows and shrinks back, and turns full or empty.
 * Each card keeps its animation in the map, so a recycled card can cancel it.
 */
public final class AnimationHelper {
    private AnimationHelper() {
    }

    public static void prepareLikeAnimation(ExperienceViewHolder holder,
            Map<RecyclerView.ViewHolder, AnimatorSet> animatorSets) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(holder.likeIcon, "scaleX", 1f, 1.4f, 1f),
                ObjectAnimator.ofFloat(holder.likeIcon, "scaleY", 1f, 1.4f, 1f));
        set.setDuration(300);
        animatorSets.put(holder, set);
    }

    public static void animateTextLike(boolean liked, ExperienceViewHolder holder,
            Map<RecyclerView.ViewHolder, AnimatorSet> animatorSets) {
        setLikeIcon(liked, holder);
        if (!animatorSets.containsKey(holder)) {
            prepareLikeAnimation(holder, animatorSets);
        }
        animatorSets.get(holder).start();
    }

    public static void animateImageLike(boolean liked, ExperienceViewHolder holder,
            Map<RecyclerView.ViewHolder, AnimatorSet> animatorSets) {
        animateTextLike(liked, holder, animatorSets);
    }

    private static void setLikeIcon(boolean liked, ExperienceViewHolder holder) {
        holder.likeIcon.setBackgroundResource(liked ? R.drawable.layer_icon_like_selected : R.drawable.layer_icon_like);
    }
}
