/*
 * Holds one shared NewPoiMediaItem picture in a lazily created instance, and destroy drops that
 * instance so the next getInstance starts with picture null.
 */
package com.evsavel.app.core;

import com.evsavel.app.entities.NewPoiMediaItem;

public class UploadManager {
    public NewPoiMediaItem picture;
    public static UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }
    private static UploadManager instance;

    public static void destroy() {
        instance = null;
    }
}
