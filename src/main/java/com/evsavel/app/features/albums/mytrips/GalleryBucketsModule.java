package com.evsavel.app.features.albums.mytrips;

import com.evsavel.app.features.upload_poi.GalleryBucketsPresenter;
import com.evsavel.app.ui.activities.GalleryBucketsActivity;
import com.evsavel.app.ui.fragments.GalleryBucketsFragment;

import dagger.Module;

/**
 * The graph of the picture picker's buckets: its screen, the fragment and the presenter.
 */
@Module(
        injects = {GalleryBucketsActivity.class, GalleryBucketsFragment.class, GalleryBucketsPresenter.class},
        library = true,
        complete = false
)
public class GalleryBucketsModule {
}
