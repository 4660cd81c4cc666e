package com.evsavel.app.ui.fragments;

import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.core.tracking.events.contest.ContestClickTrack;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import com.evsavel.app.utils.ImageLoader;

/**
 * A {@link Binding} representing the field injections.
 *
 * @see TextContestPageFragment
 */
public final class TextContestPageFragment$$InjectAdapter
  extends Binding<TextContestPageFragment> {
  /**
   * The field receives a Provider, not a ContestClickTrack, so the fragment decides when to obtain
   * an instance.
   */
  private Binding<Provider<ContestClickTrack>> contestClickTrackProviderAdapter;
  private Binding<ImageLoader> imageLoaderAdapter;
  private Binding<BaseMVPFragment> supertypeMembersAdapter;

  public TextContestPageFragment$$InjectAdapter() {
    // The keys name the fragment type and its members. Passing false for singleton makes every
    // get() build a new fragment.
    super("com.evsavel.app.ui.fragments.TextContestPageFragment", "members/com.evsavel.app.ui.fragments.TextContestPageFragment", false, TextContestPageFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @Override
  public void attach(Linker linker) {
    // Each key string must match the field's declared type exactly, or linking fails. attach must
    // run before get() or injectFragment, which read these bindings.
    contestClickTrackProviderAdapter = (Binding<Provider<ContestClickTrack>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.contest.ContestClickTrack>", TextContestPageFragment.class, getClass().getClassLoader());
    imageLoaderAdapter = (Binding<ImageLoader>) linker.requestBinding("com.evsavel.app.utils.ImageLoader", TextContestPageFragment.class, getClass().getClassLoader());
    // The two trailing flags let BaseMVPFragment be linked for member injection even when it
    // declares no injections of its own.
    supertypeMembersAdapter = (Binding<BaseMVPFragment>) linker.requestBinding("members/com.evsavel.app.base.BaseMVPFragment", TextContestPageFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings used for member injection. This method does not
   * inject any of the dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members bindings are reported, because construction uses the no-arg constructor and
    // needs no dependencies.
    injectMembersBindings.add(contestClickTrackProviderAdapter);
    injectMembersBindings.add(imageLoaderAdapter);
    injectMembersBindings.add(supertypeMembersAdapter);
  }

  /**
   * Returns a fully injected instance of TextContestPageFragment.
   */
  @Override
  public TextContestPageFragment get() {
    // Never cached: each call returns a freshly constructed and injected fragment.
    return newInstance();
  }

  /**
   * Creates a new TextContestPageFragment and injects its members.
   */
  public TextContestPageFragment newInstance() {
    TextContestPageFragment result = new TextContestPageFragment();
    injectFragment(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(TextContestPageFragment object) {
    injectFragment(object);
  }

  /**
   * Injects the fields of this class, then those of {@link BaseMVPFragment}.
   *
   * @param object the object to be injected
   */
  public void injectFragment(TextContestPageFragment object) {
    object.contestClickTrack = contestClickTrackProviderAdapter.get();
    object.imageLoader = imageLoaderAdapter.get();
    supertypeMembersAdapter.injectMembers(object);
  }
}
