package unnamed;

/**
 * A row of a river's detail list: its header (DestinationHeader) or one of its items (RiverItem).
 */
public interface RiverListItem {

    String getName();
}
