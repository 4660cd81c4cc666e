/*
 * Lets Dagger supply PoiMapper through its no-argument constructor. It has no injected fields or
 * dependencies.
 */
package com.evsavel.app.features.my_pois;

import dagger.internal.Binding;

import com.evsavel.app.features.my_pois.PoiMapper;

/**
 * Constructs instances of {@link PoiMapper} for injection.
 */
public final class PoiMapper$$InjectAdapter extends Binding<PoiMapper> {

  public PoiMapper$$InjectAdapter() {
    // The first key serves plain requests and the members/ key serves members injection. Because
    // singleton is false, get() makes a new PoiMapper every time.
    super("com.evsavel.app.features.my_pois.PoiMapper", "members/com.evsavel.app.features.my_pois.PoiMapper", false, PoiMapper.class);
  }

  @Override
  public PoiMapper get() {
    return new PoiMapper();
  }
}
