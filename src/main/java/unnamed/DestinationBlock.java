package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A block (river) of the discover page: a linked title and subtitle over its items.
 */
public class DestinationBlock {

    private String id;
    @SerializedName("destination_id")
    private String destinationId;
    private LinkedText title;
    private LinkedText subtitle;
    private String image;
    private List<RiverItem> rivers = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public LinkedText getTitle() {
        return title;
    }

    public LinkedText getSubtitle() {
        return subtitle;
    }

    public LinkedText getTitleText() {
        return title;
    }

    public LinkedText getSubtitleText() {
        return subtitle;
    }

    public String getImage() {
        return image;
    }

    public List<RiverItem> getRivers() {
        return rivers;
    }

    public List<RiverItem> getItems() {
        return rivers;
    }

    public List<RiverItem> getRiverItems() {
        return rivers;
    }
}
