package unnamed;

import io.reactivex.functions.Function;

/**
 * Maps the answer of a Single to what its observer gets.
 */
public interface SingleMapper extends Function<Object, Object> {
}
