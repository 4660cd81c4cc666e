package com.evsavel.app.data.pictures;

import javax.inject.Inject;

/**
 * The pictures calls of the API for G2's destination layer (GetDestinationPictures); the tree
 * calls none of them.
 */
public class PicturesApiDataSource {

    @Inject
    public PicturesApiDataSource() {
    }
}
