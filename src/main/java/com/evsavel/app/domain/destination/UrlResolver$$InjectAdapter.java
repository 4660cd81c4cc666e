/*
 * Provides UrlResolver through its no-argument constructor. It has no dependencies, so there is no
 * attach or getDependencies override, and each provide call returns a new instance.
 */
package com.evsavel.app.domain.destination;

import com.evsavel.app.domain.destination.UrlResolver;
import dagger.internal.Binding;

public final class UrlResolver$$InjectAdapter extends Binding {

  public UrlResolver$$InjectAdapter() {
    super("com.evsavel.app.domain.destination.UrlResolver", "members/com.evsavel.app.domain.destination.UrlResolver", false, UrlResolver.class);
  }

  @Override
  public Object get() {
    return provide();
  }

  public UrlResolver provide() {
    return new UrlResolver();
  }

}
