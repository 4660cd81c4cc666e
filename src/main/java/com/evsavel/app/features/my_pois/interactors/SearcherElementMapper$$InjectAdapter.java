/*
 * Supplies SearcherElementMapper by constructor injection. attach looks up the application Context
 * binding, and get passes its instance to the constructor, so get must follow attach.
 */
package com.evsavel.app.features.my_pois.interactors;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;


public final class SearcherElementMapper$$InjectAdapter extends Binding<SearcherElementMapper> {
  private Binding<Context> context;

  public SearcherElementMapper$$InjectAdapter() {
    super("com.evsavel.app.features.my_pois.interactors.SearcherElementMapper", "members/com.evsavel.app.features.my_pois.interactors.SearcherElementMapper", false, SearcherElementMapper.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", SearcherElementMapper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The Context goes into the get set, not the members set, because it is a constructor argument
    // and no fields are injected afterwards.
    getBindings.add(context);
  }

  @Override
  public SearcherElementMapper get() {
    return new SearcherElementMapper(context.get());
  }

}
