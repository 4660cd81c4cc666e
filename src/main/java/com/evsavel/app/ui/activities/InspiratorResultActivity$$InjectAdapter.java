/*
 * Dagger binding that creates InspiratorResultActivity instances and fills their injected fields.
 * attach resolves two bindings: a provider for PoisAdapter and the members binding of
 * BaseMVPActivity. getDependencies reports both as members-injection dependencies. get and
 * injectMembers then use them to store an adapter on the activity and run the superclass's
 * injection. attach has to run before either of those methods, since the binding fields stay null
 * until then.
 */
package com.evsavel.app.ui.activities;

import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.ui.adapter.PoisAdapter;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class InspiratorResultActivity$$InjectAdapter extends Binding<InspiratorResultActivity> {
  private Binding<PoisAdapter> adapter;
  private Binding<BaseMVPActivity> baseActivity;

  public InspiratorResultActivity$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get() constructs a new
    // activity.
    super("com.evsavel.app.ui.activities.InspiratorResultActivity", "members/com.evsavel.app.ui.activities.InspiratorResultActivity", false, InspiratorResultActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    adapter = (Binding<PoisAdapter>) linker.requestBinding("com.evsavel.app.ui.adapter.PoisAdapter", InspiratorResultActivity.class, getClass().getClassLoader());
    // The "members/" key requests field injection for BaseMVPActivity. The first false tolerates
    // that class having no injectable fields.
    baseActivity = (Binding<BaseMVPActivity>) linker.requestBinding("members/com.evsavel.app.base.BaseMVPActivity", InspiratorResultActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies at run time.
   */
  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(adapter);
    injectMembersBindings.add(baseActivity);
  }

  @Override
  public InspiratorResultActivity get() {
    InspiratorResultActivity result = new InspiratorResultActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(InspiratorResultActivity object) {
    // The adapter set here is the one showDestinations later attaches to the recycler.
    object.adapter = adapter.get();
    // The superclass's fields are injected after the adapter.
    baseActivity.injectMembers(object);
  }
}
