package com.evsavel.app.features.upload_poi;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.model.viewmodel.GalleryBucket;

import java.util.ArrayList;

/**
 * The picture picker's first step: the buckets (albums) of the device's pictures.
 */
public interface GalleryImagesView extends BaseView {

    void showBuckets(ArrayList<GalleryBucket> buckets);

    void showError();
}
