package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the items that a filter matches, in their order.
 */
public final class FilterUtils {
    private FilterUtils() {
    }

    public static <T> List<T> filter(Iterable<T> items, ItemFilter<T> filter) {
        List<T> kept = new ArrayList<>();
        for (T item : items) {
            if (filter.matches(item)) {
                kept.add(item);
            }
        }
        return kept;
    }
}
