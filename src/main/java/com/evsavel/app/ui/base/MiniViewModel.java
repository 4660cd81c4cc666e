package com.evsavel.app.ui.base;

/**
 * One item of a river (a block of a page): its id, its title and its picture's address.
 */
public class MiniViewModel {
    private final String id;
    private final String title;
    private final String image;

    public MiniViewModel(String id, String title, String image) {
        this.id = id;
        this.title = title;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
