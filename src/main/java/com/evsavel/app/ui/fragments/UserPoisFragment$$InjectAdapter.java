package com.evsavel.app.ui.fragments;

import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.ui.adapter.PoisAdapter;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} representing the field injections.
 *
 * @see UserPoisFragment
 */
public final class UserPoisFragment$$InjectAdapter extends Binding<com.evsavel.app.ui.fragments.UserPoisFragment> {
	/**
	 * One binding per injected field, plus one for the BaseMVPFragment members.
	 */
	private Binding<PoisAdapter> poisAdapterProvider;
	private Binding<SharedPreferenceManager> preferenceManagerProvider;
	private Binding<BaseMVPFragment> supertypeMembersAdapter;

	public UserPoisFragment$$InjectAdapter() {
		// Passing false for singleton means get() always returns a newly built fragment.
		super("com.evsavel.app.ui.fragments.UserPoisFragment", "members/com.evsavel.app.ui.fragments.UserPoisFragment", false, com.evsavel.app.ui.fragments.UserPoisFragment.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependencies.
	 */
	@Override
	public void attach(Linker linker) {
		// Keys must equal the fully qualified field types, or linking fails when attach runs.
		poisAdapterProvider = (Binding<PoisAdapter>) linker.requestBinding("com.evsavel.app.ui.adapter.PoisAdapter", com.evsavel.app.ui.fragments.UserPoisFragment.class, getClass().getClassLoader());
		preferenceManagerProvider = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", com.evsavel.app.ui.fragments.UserPoisFragment.class, getClass().getClassLoader());
		// The two trailing flags let the supertype link even if it has no injections of its own.
		supertypeMembersAdapter = (Binding<BaseMVPFragment>) linker.requestBinding("members/com.evsavel.app.base.BaseMVPFragment", com.evsavel.app.ui.fragments.UserPoisFragment.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Adds the bindings used for member injection. This method does not
	 * inject any of the dependencies.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Only members dependencies are reported; the no-arg constructor needs none.
		injectMembersBindings.add(poisAdapterProvider);
		injectMembersBindings.add(preferenceManagerProvider);
		injectMembersBindings.add(supertypeMembersAdapter);
	}

	/**
	 * Returns a fully injected instance of UserPoisFragment.
	 */
	@Override
	public com.evsavel.app.ui.fragments.UserPoisFragment get() {
		return newInstance();
	}

	/**
	 * Creates a new UserPoisFragment and injects its members.
	 */
	public com.evsavel.app.ui.fragments.UserPoisFragment newInstance() {
		com.evsavel.app.ui.fragments.UserPoisFragment result = new UserPoisFragment();
		injectFragment(result);
		return result;
	}

	/**
	 * Injects any {@code @Inject} annotated fields in the given instance.
	 */
	@Override
	public void injectMembers(com.evsavel.app.ui.fragments.UserPoisFragment object) {
		injectFragment(object);
	}

	/**
	 * Injects the fields of this class, then those of {@link BaseMVPFragment}.
	 *
	 * @param object the object to be injected
	 */
	public void injectFragment(com.evsavel.app.ui.fragments.UserPoisFragment object) {
		// Subclass fields are set first, then BaseMVPFragment's members are injected into the same
		// object.
		object.adapter = poisAdapterProvider.get();
		object.preferenceManager = preferenceManagerProvider.get();
		supertypeMembersAdapter.injectMembers(object);
	}
}
