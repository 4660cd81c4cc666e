package com.evsavel.app.model.viewmodel;

/**
 * A bucket (album) of the device's pictures: its name, its newest picture and how many it holds.
 */
public class GalleryBucket {
    public String name;
    public String coverPath;
    public int count;
}
