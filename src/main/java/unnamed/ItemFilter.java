package unnamed;

/**
 * Tells whether an item is kept.
 */
public interface ItemFilter<T> {
    boolean matches(T item);
}
