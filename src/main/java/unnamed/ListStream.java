package unnamed;

import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A collection's items passed through functions, in order.
 */
public final class ListStream<T> {

    private final List<T> items;

    private ListStream(List<T> items) {
        this.items = items;
    }

    public static <T> ListStream<T> of(Collection<T> items) {
        return new ListStream<T>(new ArrayList<T>(items));
    }

    public <R> ListStream<R> map(Function<? super T, R> function) {
        List<R> mapped = new ArrayList<R>();
        for (T item : items) {
            mapped.add(function.apply(item));
        }
        return new ListStream<R>(mapped);
    }

    public List<T> collect() {
        return items;
    }
}
