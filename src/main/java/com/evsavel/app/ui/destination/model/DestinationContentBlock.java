package com.evsavel.app.ui.destination.model;

import java.util.List;

/**
 * A block of a destination section: its name, how it is laid out (BlockType: grid, river,
 * download), what it holds (Type: poi, location, list, activity …) and the items. The download
 * block carries the id of the list that the destination was saved as (null when not saved) and
 * whether that list is downloaded.
 */
public class DestinationContentBlock {
    private final String name;
    private final String blockType;
    private final String contentType;
    private final String subType;
    private final String sectionId;
    private final boolean downloaded;
    private final List<Object> content;

    public DestinationContentBlock(String name, String blockType, String contentType, String subType,
                                   String sectionId, boolean downloaded, List<Object> content) {
        this.name = name;
        this.blockType = blockType;
        this.contentType = contentType;
        this.subType = subType;
        this.sectionId = sectionId;
        this.downloaded = downloaded;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getBlockType() {
        return blockType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getSubType() {
        return subType;
    }

    public String getSectionId() {
        return sectionId;
    }

    public boolean getDownloaded() {
        return downloaded;
    }

    public List<Object> getContent() {
        return content;
    }
}
