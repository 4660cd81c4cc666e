package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Small helpers over lists and iterables; a null list counts as empty.
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isNotEmpty(Collection<?> items) {
        return items != null && !items.isEmpty();
    }

    public static boolean isEmpty(Collection<?> items) {
        return !isNotEmpty(items);
    }

    public static boolean hasItems(Collection<?> items) {
        return isNotEmpty(items);
    }

    /**
     * The item at that position; throws IndexOutOfBoundsException past the end.
     */
    public static <T> T get(Iterable<T> items, int position) {
        Iterator<T> iterator = items.iterator();
        for (int i = 0; i < position && iterator.hasNext(); i++) {
            iterator.next();
        }
        if (!iterator.hasNext()) {
            throw new IndexOutOfBoundsException("no item " + position);
        }
        return iterator.next();
    }

    public static <F, T> List<T> transform(Iterable<F> items, Transformer<F, T> transformer) {
        List<T> out = new ArrayList<>();
        for (F item : items) {
            out.add(transformer.transform(item));
        }
        return out;
    }

    /**
     * The items' texts separated by the separator, e.g. [1, 2] and "," give "1,2".
     */
    public static String join(Collection<?> items, String separator) {
        StringBuilder out = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                out.append(separator);
            }
            first = false;
            out.append(item);
        }
        return out.toString();
    }
}
