package com.evsavel.app.model.viewmodel;

/**
 * A list related to another one.
 */
public class RelatedListItem {
    public String id;
    public String title;
    public String pictureHashcode;
}
