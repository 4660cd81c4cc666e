/*
 * Republishes every stored POI rating draft. schedule queues this object on the ThreadExecutor,
 * and run reads all drafts from the DraftsDatasource. For each draft, run parses its pictures JSON
 * into a list of CarouselPicture with Gson. It then calls publish on a PublishPoiInteractor taken
 * from the Provider, passing the section (rebuilt from its stored ordinal), ids, name, text,
 * pictures and rating, with null as the last argument.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.domain.pois_rating.PublishPoiInteractor;
import com.evsavel.app.model.CarouselPicture;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class CarouselSyncTask implements Interactor, Schedulable {

    private final ThreadExecutor executor;
    private final DraftsDatasource datasource;
    private final Provider<PublishPoiInteractor> trackerProvider;

    @Inject
    public CarouselSyncTask(ThreadExecutor executor, DraftsDatasource datasource, Provider<PublishPoiInteractor> trackerProvider) {
        this.executor = executor;
        this.datasource = datasource;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public void schedule() {
        executor.execute(this);
    }

    @Override
    public void run() {
        // An empty draft list publishes nothing.
        List<DraftRating> drafts = datasource.getDrafts();
        for (DraftRating draft : drafts) {
            Gson gson = new Gson();
            // The anonymous TypeToken keeps the generic element type, so Gson builds
            // CarouselPicture objects. For a List type Gson creates an ArrayList, which is why the
            // assignment holds.
            ArrayList<CarouselPicture> pictureList = gson.fromJson(draft.getPicturesJson(), new TypeToken<List<CarouselPicture>>() {
            }.getType());
            // The Provider is asked for an interactor once per draft.
            trackerProvider.get().publish(
                    Section.fromOrdinal(draft.getSectionOrdinal()),
                    draft.getPoiId(),
                    draft.getPoiName(),
                    draft.getText(),
                    pictureList,
                    draft.getRating(),
                    draft.getDraftId(),
                    draft.getCityId(),
                    draft.getCountryId(),
                    null
            );
        }
    }
}
