/*
 * View data for one entry in a place list. The constructor copies all values in. The PlaceType is
 * stored as its string value and parsed back on every getType call. name comes from BaseItem, and
 * rank stays at BaseItem's 0. Only selected and highlighted can change after construction.
 */
package unnamed;

import com.evsavel.app.model.viewmodel.PlaceType;

/**
 * Model of Place Item
 */
public class PlaceItem extends BaseItem {
    private String id;
    private String title;
    private String subtitle;
    private String tag;
    private int count;
    private String typeValue;
    private String imageUrl;
    private double latitude;
    private int position;
    /**
     * Final, so it is set only by the constructor.
     */
    private final String sourceId;
    private String description;
    private String label;
    private String category;
    private String subtype;
    private String note;
    private String extra1;
    private String extra2;
    private boolean highlighted;

    private boolean selected;
    private int rating;

    public PlaceItem(String id, PlaceType type, String title, String imageUrl, String subtitle, String description,
                     String tag, Boolean selected, int rating, String name, String sourceId,
                     int position, double latitude, int count, String label, String subtype, String category,
                     String note, String extra1, String extra2) {
        this.id = id;
        // A null type throws NullPointerException here, since its string value is read at once.
        this.typeValue = type.getStringValue();
        this.title = title;
        this.imageUrl = imageUrl;
        this.position = position;
        this.subtitle = subtitle;
        this.description = description;
        this.tag = tag;
        // The Boolean is unboxed, so a null selected argument throws NullPointerException.
        this.selected = selected;
        this.rating = rating;
        this.subtype = subtype;
        this.category = category;
        this.note = note;
        this.extra1 = extra1;
        this.extra2 = extra2;
        // Sets the name field inherited from BaseItem, replacing its default "".
        this.name = name;
        this.sourceId = sourceId;
        this.latitude = latitude;
        this.count = count;
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Parsed from the stored string on each call, so the result is whatever
     * PlaceType.fromStringValue returns for that string.
     */
    public PlaceType getType() {
        return PlaceType.fromStringValue(this.typeValue);
    }

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }


    public int getRating() {
        return rating;
    }

    public int getPosition() {
        return position;
    }

    public String getDescription() {
        return description;
    }

    public String getSourceId() {
        return sourceId;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getCategory() {
        return category;
    }

    public String getExtra1() {
        return extra1;
    }

    public String getExtra2() {
        return extra2;
    }

}
