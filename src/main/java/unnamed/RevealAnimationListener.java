package unnamed;

/**
 * Told when a circular reveal or conceal starts and ends.
 */
public interface RevealAnimationListener {
    void onAnimationStart();

    void onAnimationEnd();
}
