package com.evsavel.app.ui.destination.model;

import com.evsavel.app.ui.tours.model.BrickViewModel;
import com.evsavel.app.ui.tours.model.DestinationCategoryViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * One section of a destination (all, tosee, eat, sleep …) as its page shows it: the destination
 * (id, name, level), the header (title, subtitle, colour), its description and pictures, its
 * bricks (the categories that each open their own section), the categories (with their
 * subcategories) that filter it, and its blocks of content.
 */
public class DestinationContent {
    private final String id;
    private final String destinationName;
    private final String level;
    private final String section;
    private final String title;
    private final String subtitle;
    private final int color;
    private final String description;
    private final List<PictureViewModel> pictures;
    private final List<BrickViewModel> bricks;
    private final HashMap<DestinationCategoryViewModel, List<DestinationCategoryViewModel>> categories;
    private final List<DestinationContentBlock> content;

    public DestinationContent(String id, String destinationName, String level, String section, String title,
                              String subtitle, int color, String description, List<PictureViewModel> pictures,
                              List<BrickViewModel> bricks,
                              HashMap<DestinationCategoryViewModel, List<DestinationCategoryViewModel>> categories,
                              List<DestinationContentBlock> content) {
        this.id = id;
        this.destinationName = destinationName;
        this.level = level;
        this.section = section;
        this.title = title;
        this.subtitle = subtitle;
        this.color = color;
        this.description = description;
        this.pictures = pictures;
        this.bricks = bricks;
        this.categories = categories;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getLevel() {
        return level;
    }

    public String getSection() {
        return section;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public List<PictureViewModel> getPictures() {
        return pictures;
    }

    public List<BrickViewModel> getBricks() {
        return bricks;
    }

    public HashMap<DestinationCategoryViewModel, List<DestinationCategoryViewModel>> getCategories() {
        return categories;
    }

    public List<DestinationContentBlock> getContent() {
        return content;
    }
}
