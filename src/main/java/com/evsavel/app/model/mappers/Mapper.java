package com.evsavel.app.model.mappers;

/**
 * Turns a model of one layer (S) into the model of another (T).
 */
public interface Mapper<T, S> {
    T map(S source);
}
