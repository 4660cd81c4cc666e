package com.evsavel.app.ui.tours.model;

/**
 * A category (or subcategory) of a destination's section, as its filters list it. Categories key
 * the map of their subcategories, so two with the same id are the same category.
 */
public class DestinationCategoryViewModel {
    private final String id;
    private final String name;

    public DestinationCategoryViewModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DestinationCategoryViewModel
                && (id == null ? ((DestinationCategoryViewModel) other).id == null
                : id.equals(((DestinationCategoryViewModel) other).id));
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
