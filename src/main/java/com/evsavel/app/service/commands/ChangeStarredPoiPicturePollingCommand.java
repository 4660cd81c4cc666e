package com.evsavel.app.service.commands;

import com.evsavel.app.base.repository.datasource.GalleryPicturesDataSource;
import com.evsavel.app.model.apiresults.Message;

import javax.inject.Inject;

/**
 * feature_poi_picture: the user starred another picture (localReference) of a place (poiId) on the web.
 */
public class ChangeStarredPoiPicturePollingCommand extends BasePollingCommand {

    @Inject GalleryPicturesDataSource galleryPicturesDataSource;

    @Inject public ChangeStarredPoiPicturePollingCommand() {
    }

    @Override public void run() {
        Message.MessageContent content = getContent();
        galleryPicturesDataSource.setStarredPoiPicture(content.localReference, content.poiId);
        listener.onCommandCompleted(message);
    }
}
