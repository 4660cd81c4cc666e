package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A title or subtitle of a discover block, with the parts of it that are links.
 */
public class LinkedText {

    private String text = "";
    private List<TextLink> links = new ArrayList<>();

    public String getText() {
        return text;
    }

    public List<TextLink> getLinks() {
        return links;
    }
}
