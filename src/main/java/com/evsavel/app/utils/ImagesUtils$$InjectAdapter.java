/*
 * Dagger binding that creates ImagesUtils through its no-argument constructor and then sets its
 * context field. attach must run first: it asks the Linker for the Context qualified with
 * @Named("ApplicationContext"), and until then contextProvider is null. getDependencies lists that
 * binding only as a member-injection dependency, and get leaves the field write to injectMembers.
 */
package com.evsavel.app.utils;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ImagesUtils$$InjectAdapter extends Binding<ImagesUtils> {
  private Binding<Context> contextProvider;

  public ImagesUtils$$InjectAdapter() {
    super("com.evsavel.app.utils.ImagesUtils", "members/com.evsavel.app.utils.ImagesUtils", false, com.evsavel.app.utils.ImagesUtils.class);
  }

  @Override
  public void attach(Linker linker) {
    contextProvider = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", com.evsavel.app.utils.ImagesUtils.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    injectBindings.add(contextProvider);
  }

  @Override
  public ImagesUtils get() {
    ImagesUtils result = new ImagesUtils();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ImagesUtils object) {
    object.context = contextProvider.get();
  }
}
