/*
 * Dagger 1 binding that builds and fills a ListActivity. attach asks the linker for four bindings
 * and keeps them in fields. getDependencies reports all four so the graph can link them.
 * injectMembers copies three values into the activity's package-visible fields and then hands the
 * object to the BaseMVPActivity members binding. attach must run before get or injectMembers,
 * because the binding fields stay null until then.
 */
package com.evsavel.app.ui.activities;

import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.core.tracking.events.lists.ListCategoryTrackPageView;
import com.evsavel.app.ui.fragments.ListCategoryFragment;

import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import com.evsavel.app.utils.ImageLoader;
import dagger.internal.Binding;

/**
 * ListActivity injections
 */
public final class ListActivity$$InjectAdapter extends Binding<ListActivity> {
	private Binding<Provider<ListCategoryFragment>> fragmentProviderBinding;
	private Binding<ImageLoader> imageLoaderBinding;
	private Binding<Provider<ListCategoryTrackPageView>> trackPageProviderBinding;
	private Binding<BaseMVPActivity> baseActivityBinding;

	public ListActivity$$InjectAdapter() {
		// The first key provides the type and the second, prefixed "members/", covers field
		// injection only; NOT_SINGLETON makes each get() build a new activity.
		super("com.evsavel.app.ui.activities.ListActivity", "members/com.evsavel.app.ui.activities.ListActivity",
				NOT_SINGLETON, ListActivity.class);
	}

	@Override
	public void attach(Linker linker) {
		fragmentProviderBinding = (Binding<Provider<ListCategoryFragment>>)
						linker.requestBinding("javax.inject.Provider<com.evsavel.app.ui.fragments.ListCategoryFragment>",
										ListActivity.class, getClass().getClassLoader());
		imageLoaderBinding = (Binding<ImageLoader>)
						linker.requestBinding("com.evsavel.app.utils.ImageLoader", ListActivity.class, getClass().getClassLoader());
		trackPageProviderBinding = (Binding<Provider<ListCategoryTrackPageView>>) linker.requestBinding(
						"javax.inject.Provider<com.evsavel.app.core.tracking.events.lists" +
										".ListCategoryTrackPageView>", ListActivity.class,
						getClass().getClassLoader());
		// Uses the supertype's members key, so the fields declared in BaseMVPActivity are filled
		// by its own binding rather than here.
		baseActivityBinding = (Binding<BaseMVPActivity>)
						linker.requestBinding("members/com.evsavel.app.base.BaseMVPActivity", ListActivity.class,
										getClass()
														.getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> injectable, Set<Binding<?>> dependencies) {
		// Only dependencies are filled; the injectable set is left as passed in.
		dependencies.add(fragmentProviderBinding);
		dependencies.add(imageLoaderBinding);
		dependencies.add(trackPageProviderBinding);
		dependencies.add(baseActivityBinding);
	}

	@Override
	public ListActivity get() {
		ListActivity result = new ListActivity();
		// A new activity gets the same field injection as one handed to injectMembers directly.
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(ListActivity object) {
		object.listCategoryFragmentProvider = fragmentProviderBinding.get();
		object.imageLoader = imageLoaderBinding.get();
		object.listCategoryTrackPageViewProvider = trackPageProviderBinding.get();
		baseActivityBinding.injectMembers(object);
	}
}
