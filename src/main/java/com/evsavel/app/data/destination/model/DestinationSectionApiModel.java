package com.evsavel.app.data.destination.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The API's answer for one section of a destination: the destination, its header, description,
 * pictures, bricks (the categories of the section, each opening its own section), the categories
 * and subcategories that filter it, and its blocks of items.
 */
public class DestinationSectionApiModel {
    public String id;
    public String name;
    public String level;
    public String section;
    public String title;
    public String subtitle;
    public String color;
    public String description;
    public List<Picture> pictures;
    public List<Brick> bricks;
    public List<Category> categories;
    public List<Block> blocks;

    public static class Picture {
        public String hashcode;
    }

    public static class Brick {
        public String name;
        @SerializedName("category_type")
        public String categoryType;
        @SerializedName("category_id")
        public String categoryId;
    }

    public static class Category {
        public String id;
        public String name;
        public List<Category> subcategories;
    }

    public static class Block {
        public String name;
        @SerializedName("block_type")
        public String blockType;
        @SerializedName("content_type")
        public String contentType;
        @SerializedName("sub_type")
        public String subType;
        @SerializedName("section_id")
        public String sectionId;
        public List<Item> items;
    }

    /**
     * A place, a destination, a list or a tour, after the block's content type.
     */
    public static class Item {
        public String id;
        public String name;
        public String type;
        public String hashcode;
        public String category;
        public String level;
        public double latitude;
        public double longitude;
        @SerializedName("provider_name")
        public String providerName;
        public String status;
        @SerializedName("star_module")
        public boolean starModule;
    }
}
