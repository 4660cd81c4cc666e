package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists made from arrays.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /**
     * A new list holding the array's items in their order.
     */
    public static <T> List<T> listOf(T[] items) {
        List<T> list = new ArrayList<>(items.length);
        for (T item : items) {
            list.add(item);
        }
        return list;
    }
}
