package com.evsavel.app.ui.fragments;

import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.ui.adapter.ImagesPagerAdapter;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

/**
 * A {@code Binding<WritePoiExperienceFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated constructor {@code public
 * WritePoiExperienceFragment()}.
 * <li>Injecting fields annotated with {@code @Inject}.
 * <li>Injecting the members of the superclass.
 * </ul>
 */
public final class WritePoiExperienceFragment$$InjectAdapter extends Binding<WritePoiExperienceFragment> {
  /**
   * Both bindings are set in attach, so get() and injectMembers must not run before it.
   */
  private Binding<ImagesPagerAdapter> headerAdapterProvider;
  private Binding<BaseMVPFragment> parentAdapter;

  /**
   * Creates a binding for {@code WritePoiExperienceFragment} field and method members.
   */
  public WritePoiExperienceFragment$$InjectAdapter() {
    // Passing false means the binding is not a singleton, so each get() call creates a new
    // fragment.
    super("com.evsavel.app.ui.fragments.WritePoiExperienceFragment", "members/com.evsavel.app.ui.fragments.WritePoiExperienceFragment", false, WritePoiExperienceFragment.class);
  }

  /**
   * Links field and method bindings.
   *
   * @param linker the linker to use to lookup dependent bindings.
   */
  @Override public void attach(Linker linker) {
    // WritePoiExperienceFragment has field headerAdapter
    headerAdapterProvider = (Binding<ImagesPagerAdapter>) linker.requestBinding("com.evsavel.app.ui.adapter.ImagesPagerAdapter", WritePoiExperienceFragment.class, getClass().getClassLoader());
    // Perform injection of superclasses.
    parentAdapter = (Binding<BaseMVPFragment>) linker.requestBinding("members/com.evsavel.app.base.BaseMVPFragment", WritePoiExperienceFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the dependencies of this WritePoiExperienceFragment to the given set.
   *
   * @param getBindings the set of known bindings.
   * @param injectMembersBindings the set of known injected members bindings.
   */
  @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // Both are listed as members-injection dependencies, because the only injectable constructor
    // takes no arguments.
    injectMembersBindings.add(headerAdapterProvider);
    injectMembersBindings.add(parentAdapter);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<WritePoiExperienceFragment>}.
   *
   * @return A fully injected instance of WritePoiExperienceFragment.
   */
  @Override public WritePoiExperienceFragment get() {
    // The @Inject constructor has no parameters, so construction needs no bindings; the fields are
    // injected afterwards.
    WritePoiExperienceFragment result = new WritePoiExperienceFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * as well as any inherited {@code @Inject} annotated fields.
   *
   * @param object the instance in which to inject members.
   */
  @Override public void injectMembers(WritePoiExperienceFragment object) {
    // Each injected fragment receives whatever ImagesPagerAdapter the linked binding provides, set
    // before the superclass members.
    object.headerAdapter = headerAdapterProvider.get();
    parentAdapter.injectMembers(object);
  }

}
