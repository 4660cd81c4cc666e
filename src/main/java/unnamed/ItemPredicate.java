package unnamed;

/**
 * Whether an item is the one looked for (CollectionUtils.find).
 */
public interface ItemPredicate<T> {
    boolean test(T item);
}
