package unnamed;

import com.evsavel.app.features.my_pois.interactors.GetPoisCarouselImpl;

/**
 * Hands a carousel load's result over (posted to the main thread).
 */
public class DeliverResultTask {

    public static Runnable create(final GetPoisCarouselImpl interactor) {
        return new Runnable() {
            @Override
            public void run() {
                GetPoisCarouselImpl.deliverResultTask(interactor);
            }
        };
    }
}
