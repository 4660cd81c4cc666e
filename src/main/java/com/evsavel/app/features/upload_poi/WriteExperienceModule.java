/*
 * Declares the Dagger 1 module for the write-experience screen. It lists the three classes it can
 * inject and binds PublishPoiInteractor to PublishPoiInteractorImpl by returning the injected
 * implementation unchanged. complete = false lets that implementation's own dependencies come from
 * other modules.
 */
package com.evsavel.app.features.upload_poi;

import com.evsavel.app.features.upload_poi.interactors.PublishPoiInteractorImpl;
import com.evsavel.app.ui.activities.WritePoiExperienceActivity;
import com.evsavel.app.ui.fragments.WritePoiExperienceFragment;

import dagger.Module;
import dagger.Provides;

import com.evsavel.app.features.upload_poi.interactors.PublishPoiInteractor;

@Module(injects = {
        WritePoiExperienceActivity.class,
        WritePoiExperiencePresenter.class,
        WritePoiExperienceFragment.class
},library = true,complete = false)
public class WriteExperienceModule {
    public WriteExperienceModule() {
    }
    @Provides
    PublishPoiInteractor providesPublishPoiInteractor (PublishPoiInteractorImpl interactor){
        return interactor;
    }

}
