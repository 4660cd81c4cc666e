/*
 * A named group of LinkItems. The constructor copies the given list into its own ArrayList, while
 * getItems returns that internal list itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of ItemGroup
 */
public class ItemGroup {
    private String name;
    List<LinkItem> items;

    public ItemGroup(String name, List<LinkItem> items) {
        this.name = name;
        this.items = new ArrayList<>();
        // A null items argument makes addAll throw NullPointerException.
        this.items.addAll(items);
    }

    public String getName() {
        return name;
    }

    public List<LinkItem> getItems() {
        return items;
    }
}
