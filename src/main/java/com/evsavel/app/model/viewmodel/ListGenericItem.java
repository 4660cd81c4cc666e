package com.evsavel.app.model.viewmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * A place of a list: its picture, title and id, where it is, its category (see, sleep, eat) and,
 * once the list is downloaded, its experiences.
 */
public class ListGenericItem {
    public String id;
    public String title;
    public String picturePath;
    public String pictureHashcode;
    public String latitude;
    public String longitude;
    public String category;
    public String destination;
    /**
     * The kind of row (8: a place with its destination) and the kind of item it opens.
     */
    public int itemType;
    public String type;
    public List<ListPoiExperienceItem> experiences = new ArrayList<ListPoiExperienceItem>();

    public ListGenericItem(String picturePath, String title, String id) {
        this.picturePath = picturePath;
        this.title = title;
        this.id = id;
    }
}
