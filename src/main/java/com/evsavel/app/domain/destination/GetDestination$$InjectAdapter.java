/*
 * Provides GetDestination by combining three bindings: UrlResolver and the two lookup use cases,
 * one by text and one by section. attach must run before provide, since the fields stay null until
 * the linker fills them, and getDependencies reports the same three bindings.
 */
package com.evsavel.app.domain.destination;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.domain.destination.GetDestination;
import com.evsavel.app.domain.destination.GetDestinationByText;
import com.evsavel.app.domain.destination.GetDestinationContentBySection;
import com.evsavel.app.domain.destination.UrlResolver;
import dagger.internal.Binding;

public final class GetDestination$$InjectAdapter extends Binding {
  private Binding<UrlResolver> urlResolver;
  private Binding<GetDestinationByText> getDestinationByText;
  private Binding<GetDestinationContentBySection> getDestinationContentBySection;

  public GetDestination$$InjectAdapter() {
    // false marks the binding as unscoped, so nothing here holds on to a built instance.
    super("com.evsavel.app.domain.destination.GetDestination", "members/com.evsavel.app.domain.destination.GetDestination", false, GetDestination.class);
  }

  @Override
  public void attach(Linker linker) {
    urlResolver = (Binding<UrlResolver>) linker.requestBinding("com.evsavel.app.domain.destination.UrlResolver", GetDestination.class, getClass().getClassLoader());
    getDestinationByText = (Binding<GetDestinationByText>) linker.requestBinding("com.evsavel.app.domain.destination.GetDestinationByText", GetDestination.class, getClass().getClassLoader());
    getDestinationContentBySection = (Binding<GetDestinationContentBySection>) linker.requestBinding("com.evsavel.app.domain.destination.GetDestinationContentBySection", GetDestination.class, getClass().getClassLoader());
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
    // Resolving this use case pulls in GetDestinationByText and GetDestinationContentBySection.
    // Those in turn require the destination API source, the user accounts repository and
    // DestinationMapper, while UrlResolver needs nothing.
    return new GetDestination(urlResolver.get(), getDestinationByText.get(), getDestinationContentBySection.get());
  }

}
