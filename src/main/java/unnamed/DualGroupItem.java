/*
 * An item holding a name and two ItemGroups, all set once in the constructor. The rank keeps the 0
 * set by BaseItem.
 */
package unnamed;

/**
 * Model of an item holding two item groups
 */
public class DualGroupItem extends BaseItem {
    private ItemGroup secondGroup;
    private ItemGroup firstGroup;

    public DualGroupItem(ItemGroup firstGroup, ItemGroup secondGroup, String name) {
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.name = name;
    }

    public ItemGroup getFirstGroup() {
        return firstGroup;
    }

    public ItemGroup getSecondGroup() {
        return secondGroup;
    }

}
