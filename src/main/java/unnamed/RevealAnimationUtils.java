package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;

/**
 * Circular reveal and conceal of a view: the view is tinted with the given colour while the
 * circle grows from (centerX, centerY), or shrinks to its centre down to the given radius.
 */
public final class RevealAnimationUtils {

    private RevealAnimationUtils() {
    }

    public static void reveal(Activity activity, final View view, int startRadius, int colorRes,
                              int centerX, int centerY, final RevealAnimationListener listener) {
        float endRadius = (float) Math.hypot(view.getWidth(), view.getHeight());
        Animator animator = android.view.ViewAnimationUtils
                .createCircularReveal(view, centerX, centerY, startRadius, endRadius);
        view.setBackgroundColor(activity.getResources().getColor(colorRes));
        view.setVisibility(View.VISIBLE);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }
        });
        animator.start();
    }

    public static void conceal(Activity activity, final View view, int colorRes, int endRadius,
                               final RevealAnimationListener listener) {
        int centerX = view.getWidth() / 2;
        int centerY = view.getHeight() / 2;
        float startRadius = (float) Math.hypot(view.getWidth(), view.getHeight());
        Animator animator = android.view.ViewAnimationUtils
                .createCircularReveal(view, centerX, centerY, startRadius, endRadius);
        view.setBackgroundColor(activity.getResources().getColor(colorRes));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
                listener.onAnimationEnd();
            }
        });
        animator.start();
    }
}
