/*
 * Fetches the current user's carousel experience for a poi on a background thread and hands it to
 * a callback on the main thread. execute stores the poi id and callback on this instance and
 * queues the instance on the executor. run reads the stored user, fetches the content from the
 * carousel datasource, and rewrites local picture references through the trips datasource. It then
 * converts the content into a PoiCarouselExperince and posts a success task. An AccountException
 * or ApiException posts an error task instead. The static onSuccessTask and onErrorTask entry
 * points lead back to the callback.
 */
package com.evsavel.app.features.my_pois.detail;

import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.CarouselPicture;
import com.evsavel.app.model.PoiCarouselExperince;
import com.evsavel.app.model.apiresults.PoiCarouselExperienceContent;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.requests.datasources.CarouselApiDatasource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.inject.Inject;

import unnamed.AccountException;
import unnamed.ApiException;
import com.evsavel.app.core.FileUtils;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.domain.pois_rating.GetPoiCarouselExperience;
import unnamed.ListUtils;
import com.evsavel.app.base.executor.MainThread;
import unnamed.PostErrorTask;
import unnamed.PostSuccessTask;
import unnamed.ApiCallback;
import unnamed.SlugUtils;
import com.evsavel.app.base.executor.ThreadExecutor;

public class GetPoiCarouselExperienceImpl implements Interactor, GetPoiCarouselExperience {
    private final ThreadExecutor threadExecutor;
    @Inject
    CarouselApiDatasource carouselApiDatasource;
    @Inject
    TripsDataSource tripsDataSource;
    @Inject
    UserAccountsRepository repository;
    /**
     * poiId and callback hold the arguments of the latest execute call, and run() reads
     * them from here.
     */
    private String poiId;
    /**
     * Receives either the built experience or the error code once the main-thread task runs.
     */
    private ApiCallback<PoiCarouselExperince> callback;
    private MainThread mainThread;

    /**
     * Creates the poi carousel experience interactor.
     *
     * @param mainThread     The main thread to post results to.
     * @param threadExecutor The executor that runs the interactor.
     */
    @Inject
    public GetPoiCarouselExperienceImpl(MainThread mainThread, ThreadExecutor threadExecutor) {
        this.mainThread = mainThread;
        this.threadExecutor = threadExecutor;
    }

    @Override
    public void execute(String poiId, ApiCallback callback) {
        this.poiId = poiId;
        this.callback = callback;
        // The instance itself is the Runnable, so run works on the poiId and callback stored just
        // above.
        this.threadExecutor.execute(this);
    }

    @Override
    public void run() {
        try {
            GetUserData userData = repository.getStoredUser();
            // The user id comes from the stored account; AccountException from this lookup and
            // ApiException from the fetch both end in the error path.
            PoiCarouselExperienceContent content = carouselApiDatasource.getPoiExperienceContent(poiId, userData.user.id);
            // local references are resolved before the result is built
            resolveLocalPictures(content.pictures);
            postSuccess(toExperience(content));
        } catch (AccountException | ApiException ex) {
            ex.printStackTrace();
            // Only the fixed error code reaches the callback; the exception itself goes to the
            // stack trace.
            postError();
        }
    }

    /**
     * Changes the content in place, so toExperience later sees the resolved references. A null
     * collection is skipped, and pictures whose localReference is empty keep it unchanged.
     */
    private void resolveLocalPictures(Collection<PoiCarouselExperienceContent.PoiCarouselPicture> poiCarouselPictures) {
        if (poiCarouselPictures != null) {
            for (PoiCarouselExperienceContent.PoiCarouselPicture picture : poiCarouselPictures) {
                if (SlugUtils.isNotEmpty(picture.localReference)) {
                    picture.localReference = tripsDataSource.getLocalReference(picture.localReference);
                }
            }
        }
    }

    /**
     * From a poi carousel experience content generate a poi carousel experince
     */
    private PoiCarouselExperince toExperience(PoiCarouselExperienceContent experienceContent) {
        Collection<CarouselPicture> experiencePictures = new ArrayList<>();
        if (ListUtils.isNotEmpty(experienceContent.pictures)) {
            for (PoiCarouselExperienceContent.PoiCarouselPicture carouselPicture : experienceContent.pictures) {
                // A local picture supplies its localReference as the source; any other picture
                // supplies its url. For example, an empty url with an existing local file path
                // gives that path and the flag true, while a non-empty url gives the url and
                // false.
                experiencePictures.add(new CarouselPicture(isLocalPicture(carouselPicture) ? carouselPicture.localReference : carouselPicture.url, carouselPicture.needToUpload, isLocalPicture(carouselPicture)));
            }
            // The cast holds because the list was created as an ArrayList; the order comes from
            // CarouselPicture's natural ordering. When there are no pictures, an empty unsorted
            // list is used.
            Collections.sort((ArrayList) experiencePictures);
        }
        PoiCarouselExperince experience = new PoiCarouselExperince();
        experience.setExperiencePictures(experiencePictures);
        experience.setUserExperience(experienceContent.comment);
        experience.setUserRating(Integer.valueOf(experienceContent.rating));
        return experience;
    }

    /**
     * @return true if an image in the experience content is a local image
     */
    private boolean isLocalPicture(PoiCarouselExperienceContent.PoiCarouselPicture carouselPicture) {
        // All four tests must pass: url empty, localReference non-empty, localReference not the
        // literal "false", and FileUtils reporting a local file. Short-circuiting means the file
        // check runs only when the first three pass.
        return !SlugUtils.isNotEmpty(carouselPicture.url) && SlugUtils.isNotEmpty(carouselPicture.localReference) && !"false".equals(carouselPicture.localReference) && FileUtils.isLocalFile(carouselPicture.localReference);
    }

    private void postSuccess(PoiCarouselExperince experience) {
        // The posted task carries this interactor and the result, so onSuccessTask can run
        // notifySuccess on the main thread.
        mainThread.post(PostSuccessTask.create(this, experience));
    }

    private void notifySuccess(PoiCarouselExperince experience) {
        callback.onSuccess(experience);
    }

    private void postError() {
        mainThread.post(PostErrorTask.create(this));
    }

    private void notifyError() {
        // Every failure, whatever its exception type, is reported with the same code 23.
        callback.onError(23);
    }

    /**
     * Static hooks used by the posted tasks to reach the private notify methods of a given
     * interactor.
     */
    public static void onErrorTask(GetPoiCarouselExperienceImpl interactor) {
        interactor.notifyError();
    }

    public static void onSuccessTask(GetPoiCarouselExperienceImpl interactor, PoiCarouselExperince experience) {
        interactor.notifySuccess(experience);
    }
}
