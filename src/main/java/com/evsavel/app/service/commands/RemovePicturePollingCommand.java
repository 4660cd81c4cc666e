package com.evsavel.app.service.commands;

import com.evsavel.app.base.repository.datasource.GalleryPicturesDataSource;
import com.evsavel.app.model.apiresults.Message;
import com.evsavel.app.model.PicturesMetadataContent;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * delete_image: a picture (localReference) was deleted on the web; the device leaves it out of its trips.
 */
public class RemovePicturePollingCommand extends BasePollingCommand {

    @Inject GalleryPicturesDataSource galleryPicturesDataSource;

    @Inject public RemovePicturePollingCommand() {
    }

    @Override public void run() {
        Message.MessageContent content = getContent();
        PicturesMetadataContent picture = new PicturesMetadataContent();
        picture.ref = content.localReference;
        ArrayList<PicturesMetadataContent> pictures = new ArrayList<>();
        pictures.add(picture);
        galleryPicturesDataSource.updatePicturesMetadata(pictures, false);
        listener.onCommandCompleted(message);
    }
}
