package com.evsavel.app.ui.tours.model;

/**
 * A brick of a destination section's header: a category of the destination (its name, the type
 * of its content and its id), which opens that category's section.
 */
public class BrickViewModel {
    private final String name;
    private final String categoryType;
    private final String categoryId;

    public BrickViewModel(String name, String categoryType, String categoryId) {
        this.name = name;
        this.categoryType = categoryType;
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
