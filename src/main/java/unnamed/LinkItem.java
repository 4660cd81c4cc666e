package unnamed;

import com.evsavel.app.model.viewmodel.PlaceType;

/**
 * A link in a discover title: the place, list or page it opens, in the group it belongs to.
 */
public class LinkItem {

    private final String id;
    private final String name;
    private final String imageUrl;
    private final PlaceType type;
    private final String url;
    private final String subtitle;
    private final String groupName;

    public LinkItem(String id, String name, String imageUrl, PlaceType type, String url, String subtitle,
            String groupName) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.type = type;
        this.url = url;
        this.subtitle = subtitle;
        this.groupName = groupName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public PlaceType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getGroupName() {
        return groupName;
    }
}
