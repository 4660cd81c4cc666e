package com.evsavel.app.domain.destination;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.domain.destination.GetDestination;
import com.evsavel.app.domain.destination.GetDestinationByText;
import com.evsavel.app.domain.destination.GetDestinationContentBySection;
import com.evsavel.app.domain.destination.UrlResolver;
import unnamed.fqi;

/**
 * GetDestination only composes UrlResolver and two other use cases. It reaches the API datasource,
 * accounts repository and mapper only through them.
 */
public final class GetDestination$$InjectAdapter extends fqi {
  private fqi<UrlResolver> urlResolver;
  private fqi<GetDestinationByText> getDestinationByText;
  private fqi<GetDestinationContentBySection> getDestinationContentBySection;

  public GetDestination$$InjectAdapter() {
    super("com.evsavel.app.domain.destination.GetDestination", "members/com.evsavel.app.domain.destination.GetDestination", false, GetDestination.class);
  }

  @Override
  public void attach(Linker linker) {
    // All three keys name classes in this package that have adapters of their own, so a
    // constructor change in any of them is handled by that class's adapter, not here.
    urlResolver = (fqi<UrlResolver>) linker.a("com.evsavel.app.domain.destination.UrlResolver", GetDestination.class, getClass().getClassLoader());
    getDestinationByText = (fqi<GetDestinationByText>) linker.a("com.evsavel.app.domain.destination.GetDestinationByText", GetDestination.class, getClass().getClassLoader());
    getDestinationContentBySection = (fqi<GetDestinationContentBySection>) linker.a("com.evsavel.app.domain.destination.GetDestinationContentBySection", GetDestination.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set injectedBindings, Set nonInjectableBindings) {
    injectedBindings.add(urlResolver);
    injectedBindings.add(getDestinationByText);
    injectedBindings.add(getDestinationContentBySection);
  }

  @Override
  public Object get() {
    return provide();
  }

  public GetDestination provide() {
    // Order is resolver, text lookup, section lookup. Each call also builds new instances of those
    // three, since their adapters construct with new.
    return new GetDestination(urlResolver.get(), getDestinationByText.get(), getDestinationContentBySection.get());
  }

}
