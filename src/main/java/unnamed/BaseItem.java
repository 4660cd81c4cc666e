package unnamed;

/**
 * Base data model of list items
 */
public class BaseItem {
    protected String name;
    protected int rank;

    /**
     * Subclasses start with an empty name and rank 0 until they assign them.
     */
    public BaseItem(){
        name="";
        rank=0;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }
}
