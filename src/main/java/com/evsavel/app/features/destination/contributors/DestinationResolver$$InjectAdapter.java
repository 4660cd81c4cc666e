/*
 * Dagger binding that creates DestinationResolver with its no-argument constructor, then sets its
 * single injected field from the interactor binding found in attach; attach must run before get or
 * injectMembers.
 */
package com.evsavel.app.features.destination.contributors;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.features.destination.interactors.GetDestinationByTextInteractor;

public final class DestinationResolver$$InjectAdapter extends Binding<DestinationResolver>
{
  private Binding<GetDestinationByTextInteractor> getDestinationByTextInteractor;

  public DestinationResolver$$InjectAdapter()
  {
    // false marks the binding as not a singleton.
    super("com.evsavel.app.features.destination.contributors.DestinationResolver", "members/com.evsavel.app.features.destination.contributors.DestinationResolver", false, DestinationResolver.class);
  }

  public void attach(Linker linker)
  {
    this.getDestinationByTextInteractor = (Binding<GetDestinationByTextInteractor>) linker.requestBinding("com.evsavel.app.features.destination.interactors.GetDestinationByTextInteractor", DestinationResolver.class, getClass().getClassLoader());
  }

  public void getDependencies(Set provisionBindings, Set memberBindings)
  {
    // The interactor is reported as a member binding because it is set on a field, not passed to
    // the constructor.
    memberBindings.add(this.getDestinationByTextInteractor);
  }

  public DestinationResolver get()
  {
    DestinationResolver resolver = new DestinationResolver();
    injectMembers(resolver);
    return resolver;
  }

  public void injectMembers(DestinationResolver resolver)
  {
    resolver.getDestinationByTextInteractor = ((GetDestinationByTextInteractor)this.getDestinationByTextInteractor.get());
  }
}
