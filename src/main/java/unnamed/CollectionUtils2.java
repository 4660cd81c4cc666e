package unnamed;

import java.util.Collection;

/**
 * Whether a collection holds anything; a null one holds nothing.
 */
public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    public static boolean isValid(Collection<?> items) {
        return items != null && !items.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> items) {
        return isValid(items);
    }
}
