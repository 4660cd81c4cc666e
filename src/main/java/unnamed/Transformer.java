package unnamed;

/**
 * Turns one value into another, e.g. an API element into a view model.
 */
public interface Transformer<F, T> {
    T transform(F from);
}
