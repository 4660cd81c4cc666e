/*
 * Provides GetDestinationPictures, whose only dependency is the pictures API data source. attach
 * resolves it, getDependencies reports it, and provide passes its value to the constructor.
 */
package com.evsavel.app.domain.destination;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.domain.destination.GetDestinationPictures;
import com.evsavel.app.data.pictures.PicturesApiDataSource;
import dagger.internal.Binding;

public final class GetDestinationPictures$$InjectAdapter extends Binding {
  private Binding<PicturesApiDataSource> picturesApiDataSource;

  public GetDestinationPictures$$InjectAdapter() {
    super("com.evsavel.app.domain.destination.GetDestinationPictures", "members/com.evsavel.app.domain.destination.GetDestinationPictures", false, GetDestinationPictures.class);
  }

  @Override
  public void attach(Linker linker) {
    picturesApiDataSource = (Binding<PicturesApiDataSource>) linker.requestBinding("com.evsavel.app.data.pictures.PicturesApiDataSource", GetDestinationPictures.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set injectedBindings, Set nonInjectableBindings) {
    injectedBindings.add(picturesApiDataSource);
  }

  @Override
  public Object get() {
    return provide();
  }

  public GetDestinationPictures provide() {
    // This fails with NullPointerException if it runs before attach has set the
    // picturesApiDataSource field.
    return new GetDestinationPictures(picturesApiDataSource.get());
  }

}
