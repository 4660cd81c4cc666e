package unnamed;

import com.evsavel.app.features.my_pois.detail.GetPoiCarouselExperienceImpl;

/**
 * Tells an interactor, on the thread that runs this task, that its experience could not be loaded.
 */
public class PostErrorTask {

    public static Runnable create(GetPoiCarouselExperienceImpl interactor) {
        return () -> GetPoiCarouselExperienceImpl.onErrorTask(interactor);
    }
}
