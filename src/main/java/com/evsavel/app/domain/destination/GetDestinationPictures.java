package com.evsavel.app.domain.destination;

import com.evsavel.app.data.pictures.PicturesApiDataSource;

import javax.inject.Inject;

/**
 * The pictures of a destination, from the API's pictures calls. Nothing in the tree asks for
 * them yet (the section page shows the pictures of its section's content).
 */
public class GetDestinationPictures {
    private final PicturesApiDataSource picturesApiDataSource;

    @Inject
    public GetDestinationPictures(PicturesApiDataSource picturesApiDataSource) {
        this.picturesApiDataSource = picturesApiDataSource;
    }
}
