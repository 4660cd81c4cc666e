package com.evsavel.app.ui.fragments;

import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.ui.adapter.InboxAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} representing the field injections.
 *
 * @see UserInboxFragment
 */
public final class UserInboxFragment$$InjectAdapter extends Binding<com.evsavel.app.ui.fragments.UserInboxFragment> {
	/**
	 * Holds the binding that supplies the InboxAdapter field.
	 */
	private Binding<InboxAdapter> inboxAdapterProvider;
	private Binding<BaseMVPFragment> supertypeMembersAdapter;

	public UserInboxFragment$$InjectAdapter() {
		// Passing false for singleton means every get() returns a new fragment rather than a
		// shared one.
		super("com.evsavel.app.ui.fragments.UserInboxFragment", "members/com.evsavel.app.ui.fragments.UserInboxFragment", false, com.evsavel.app.ui.fragments.UserInboxFragment.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependencies.
	 */
	@Override
	public void attach(Linker linker) {
		// The key must equal the fully qualified type of the adapter field.
		inboxAdapterProvider = (Binding<InboxAdapter>) linker.requestBinding("com.evsavel.app.ui.adapter.InboxAdapter", com.evsavel.app.ui.fragments.UserInboxFragment.class, getClass().getClassLoader());
		// The two trailing flags let BaseMVPFragment link even if it declares no injections of its
		// own.
		supertypeMembersAdapter = (Binding<BaseMVPFragment>) linker.requestBinding("members/com.evsavel.app.base.BaseMVPFragment", com.evsavel.app.ui.fragments.UserInboxFragment.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Adds the bindings used for member injection. This method does not
	 * inject any of the dependencies.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Both bindings are reported as members dependencies; construction itself needs none.
		injectMembersBindings.add(inboxAdapterProvider);
		injectMembersBindings.add(supertypeMembersAdapter);
	}

	/**
	 * Returns a fully injected instance of UserInboxFragment.
	 */
	@Override
	public com.evsavel.app.ui.fragments.UserInboxFragment get() {
		return newInstance();
	}

	/**
	 * Creates a new UserInboxFragment and injects its members.
	 */
	public com.evsavel.app.ui.fragments.UserInboxFragment newInstance() {
		com.evsavel.app.ui.fragments.UserInboxFragment result = new UserInboxFragment();
		injectFragment(result);
		return result;
	}

	/**
	 * Injects any {@code @Inject} annotated fields in the given instance.
	 */
	@Override
	public void injectMembers(com.evsavel.app.ui.fragments.UserInboxFragment object) {
		injectFragment(object);
	}

	/**
	 * Injects the fields of this class, then those of {@link BaseMVPFragment}.
	 *
	 * @param object the object to be injected
	 */
	public void injectFragment(com.evsavel.app.ui.fragments.UserInboxFragment object) {
		// The subclass field is set first, then the supertype's members are injected into the same
		// object.
		object.adapter = inboxAdapterProvider.get();
		supertypeMembersAdapter.injectMembers(object);
	}
}
