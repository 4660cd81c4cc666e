package unnamed;

/**
 * The first row of a river's detail list: the block's title, subtitle and image.
 */
public class DestinationHeader implements RiverListItem {

    private final LinkedText title;
    private final LinkedText subtitle;
    private final String image;

    public DestinationHeader(LinkedText title, LinkedText subtitle, String image) {
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
    }

    @Override
    public String getName() {
        return title.getText();
    }

    public LinkedText getTitle() {
        return title;
    }

    public LinkedText getSubtitle() {
        return subtitle;
    }

    public String getImage() {
        return image;
    }
}
