package com.evsavel.app.features.upload_poi;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.model.PoiSelectorElement;
import com.evsavel.app.model.viewmodel.GalleryBucket;
import com.evsavel.app.navigation.Router;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.inject.Inject;

/**
 * Reads the buckets (albums) of the device's pictures, newest picture first, and opens the
 * pictures of the bucket that is tapped.
 */
public class GalleryBucketsPresenter extends BasePresenter<GalleryImagesView> {

    @Inject Router router;
    @Inject Context context;
    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;

    @Inject
    public GalleryBucketsPresenter() {
    }

    /**
     * A device whose pictures cannot be read (no media store, no permission) shows an error.
     */
    public void loadBuckets() {
        executor.execute(() -> {
            final ArrayList<GalleryBucket> buckets;
            try {
                buckets = readBuckets();
            } catch (RuntimeException e) {
                mainThread.post(() -> {
                    if (getView() != null) {
                        getView().showError();
                    }
                });
                return;
            }
            mainThread.post(() -> {
                if (getView() != null) {
                    getView().showBuckets(buckets);
                }
            });
        });
    }

    private ArrayList<GalleryBucket> readBuckets() {
        String[] columns = {MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor == null) {
            throw new IllegalStateException("no media store");
        }
        LinkedHashMap<String, GalleryBucket> buckets = new LinkedHashMap<>();
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                GalleryBucket bucket = buckets.get(name);
                if (bucket == null) {
                    bucket = new GalleryBucket();
                    bucket.name = name;
                    bucket.coverPath = cursor.getString(1);
                    buckets.put(name, bucket);
                }
                bucket.count++;
            }
        } finally {
            cursor.close();
        }
        return new ArrayList<>(buckets.values());
    }

    /**
     * The pictures of the bucket, to choose from; the choice comes back to the picker's screen.
     */
    public void openBucket(String name, boolean fromPoiSection, PoiSelectorElement selectedPoi, boolean returnPictures) {
        router.openGalleryBucket(name);
    }
}
