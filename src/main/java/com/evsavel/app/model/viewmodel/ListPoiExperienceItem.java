package com.evsavel.app.model.viewmodel;

/**
 * One experience of a place kept with a downloaded list.
 */
public class ListPoiExperienceItem {
    public String title;
    public String text;
    public String userName;
    public String userAvatar;
    public String numLikes;
    public String picturePath;
    public String pictureHashcode;
}
