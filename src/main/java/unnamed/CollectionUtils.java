package unnamed;

import com.google.common.base.Function;
import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Small helpers over collections.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * The items the predicate keeps, in their order.
     */
    public static <T> Collection<T> filter(Collection<T> items, Predicate<? super T> predicate) {
        List<T> kept = new ArrayList<T>();
        for (T item : items) {
            if (predicate.apply(item)) {
                kept.add(item);
            }
        }
        return kept;
    }

    /**
     * Each item through the mapper, in order; no items (null) map to an empty list.
     */
    public static <F, T> List<T> map(Collection<F> items, Function<? super F, ? extends T> mapper) {
        List<T> mapped = new ArrayList<T>();
        if (items != null) {
            for (F item : items) {
                mapped.add(mapper.apply(item));
            }
        }
        return mapped;
    }

    public static <T> List<T> listOf(T[] items) {
        return new ArrayList<T>(Arrays.asList(items));
    }

    /**
     * The first item the predicate accepts.
     *
     * @throws NoSuchElementException when it accepts none
     */
    public static <T> T find(Collection<T> items, ItemPredicate<? super T> predicate) {
        for (T item : items) {
            if (predicate.test(item)) {
                return item;
            }
        }
        throw new NoSuchElementException();
    }

    /**
     * Whether a collection holds anything; a null one holds nothing.
     */
    public static boolean isValid(Collection<?> items) {
        return ListUtils.isNotEmpty(items);
    }

    public static boolean isNotEmpty(Collection<?> items) {
        return isValid(items);
    }
}
