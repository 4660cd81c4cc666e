package com.evsavel.app.service.commands;

import com.evsavel.app.base.repository.datasource.GalleryPicturesDataSource;
import com.evsavel.app.model.apiresults.Message;

import javax.inject.Inject;

/**
 * move_image: a picture (localReference) was moved to another trip (toTripId) on the web.
 */
public class MovePicturePollingCommand extends BasePollingCommand {

    @Inject GalleryPicturesDataSource galleryPicturesDataSource;

    @Inject public MovePicturePollingCommand() {
    }

    @Override public void run() {
        Message.MessageContent content = getContent();
        galleryPicturesDataSource.movePicture(content.localReference, content.toTripId);
        listener.onCommandCompleted(message);
    }
}
