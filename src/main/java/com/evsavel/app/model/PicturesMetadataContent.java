package com.evsavel.app.model;

/**
 * One picture of the device's gallery as the metadata scan reads it: the MediaStore row (id, path,
 * title, position, size, dates) and what its EXIF data says (software, original capture time, in
 * milliseconds as a string; "" when unknown).
 */
public class PicturesMetadataContent {
    public int id;
    public String path;
    public String title;
    public String lat;
    public String lon;
    public int width;
    public int height;
    public long time;
    public long time_edited;
    public String software = "";
    public String originalDate = "";
    /** The gallery id that the server knows the picture by (its local reference). */
    public String ref;
}
