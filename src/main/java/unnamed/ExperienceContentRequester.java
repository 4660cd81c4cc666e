/*
 * Contract for fetching experience content for an id and a view type into a list callback.
 */
package unnamed;

import com.evsavel.app.model.ExperienceItemContent;

public interface ExperienceContentRequester {
    void requestContent(String mOurId, int mViewType, ListCallback<ExperienceItemContent> callback);
}
