package unnamed;

import com.evsavel.app.features.poi.PoiMapper;
import com.evsavel.app.model.ExperienceItemContent;
import com.google.common.base.Predicate;

/**
 * Which experiences a place's page lists: those it can display.
 */
public final class ExperienceOrdering implements Predicate<ExperienceItemContent> {

    private ExperienceOrdering() {
    }

    public static ExperienceOrdering create() {
        return new ExperienceOrdering();
    }

    @Override public boolean apply(ExperienceItemContent experience) {
        return PoiMapper.isDisplayable(experience);
    }
}
