package com.evsavel.app.features.upload_poi;

import dagger.Module;

/** Lets a test ask the graph for the publishing interactor, as WriteExperienceModule lets its screen. */
@Module(injects = com.evsavel.app.features.upload_poi.interactors.PublishPoiInteractorImpl.class,
        complete = false, library = true)
public class UploadTestModule {
}
