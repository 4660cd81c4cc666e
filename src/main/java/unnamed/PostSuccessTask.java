package unnamed;

import com.evsavel.app.features.my_pois.detail.GetPoiCarouselExperienceImpl;
import com.evsavel.app.model.PoiCarouselExperince;

/**
 * Hands a loaded experience back to its interactor on the thread that runs this task.
 */
public class PostSuccessTask {

    public static Runnable create(GetPoiCarouselExperienceImpl interactor, PoiCarouselExperince experience) {
        return () -> GetPoiCarouselExperienceImpl.onSuccessTask(interactor, experience);
    }
}
