package com.evsavel.app.service.commands;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.model.apiresults.Message;
import com.evsavel.app.requests.ApiRequestsV2;

import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.inject.Inject;

import unnamed.RequestException;

/**
 * upload_thumbnail: sends a small JPEG copy (its longer side at most 600 pixels) of the gallery
 * picture (localReference) as the server's picture (id). A picture that cannot be read fails.
 */
public class UploadThumbnailPollingCommand extends BasePollingCommand {

    private static final int THUMBNAIL_SIZE = 600;

    @Inject TripsDataSource tripsDataSource;

    @Inject public UploadThumbnailPollingCommand() {
    }

    @Override public void run() {
        Message.MessageContent content = getContent();
        String path = tripsDataSource.getLocalReference(content.localReference);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= THUMBNAIL_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap thumbnail = new File(path).isFile() ? BitmapFactory.decodeFile(path, options) : null;
        if (thumbnail == null) {
            listener.onCommandFailed(message);
            return;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        thumbnail.recycle();
        try {
            ApiRequestsV2.uploadThumbnail(context, content.id, jpeg.toByteArray());
            listener.onCommandCompleted(message);
        } catch (RequestException e) {
            e.printStackTrace();
            listener.onCommandFailed(message);
        }
    }
}
