package com.evsavel.app.service.commands;

import com.evsavel.app.base.repository.datasource.GalleryPicturesDataSource;
import com.evsavel.app.model.apiresults.Message;

import javax.inject.Inject;

/**
 * delete_poi: a place (poiId) was deleted from the trip on the web; its pictures leave the device's trips.
 */
public class RemovePoiPollingCommand extends BasePollingCommand {

    @Inject GalleryPicturesDataSource galleryPicturesDataSource;

    @Inject public RemovePoiPollingCommand() {
    }

    @Override public void run() {
        Message.MessageContent content = getContent();
        galleryPicturesDataSource.removePoiPictures(content.poiId);
        listener.onCommandCompleted(message);
    }
}
