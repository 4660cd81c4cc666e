/*
 * Dependency module for the onboarding screen, built by the caller with a Context and a
 * FragmentManager. The pager adapter is made from the stored FragmentManager. Four interface types
 * are bound to their implementation classes by returning the injected Impl unchanged.
 * complete=false lets the Impl classes and other dependencies come from other modules, and
 * library=true stops bindings that go unrequested from being flagged.
 */
package com.evsavel.app.features.onboarding;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.evsavel.app.features.accounts.GenerateFakeUserIdInteractorImpl;
import com.evsavel.app.features.notifications.RegisterDeviceForNotificationsImpl;
import com.evsavel.app.features.onboarding.interactors.CheckGeoPicturesImpl;
import com.evsavel.app.features.trips.trips.interactors.GetTripsInteractorImpl;
import com.evsavel.app.features.walkthrough.cloud_settings.CloudSettingsPresenter;
import com.evsavel.app.ui.activities.OnboardingActivity;
import com.evsavel.app.ui.fragments.CloudSettingsFragment;

import dagger.Module;
import dagger.Provides;

import com.evsavel.app.features.onboarding.interactors.CheckGeoPictures;
import com.evsavel.app.features.accounts.GenerateFakeUserIdInteractor;
import com.evsavel.app.features.trips.trips.interactors.GetTripsInteractor;
import com.evsavel.app.features.notifications.RegisterDeviceForNotifications;
import com.evsavel.app.ui.adapter.SimpleFragmentPagerAdapter;

@Module(injects = {OnboardingActivity.class,
		OnboardingPresenter.class,CloudSettingsFragment.class,CloudSettingsPresenter.class},complete = false,library = true)

public class OnboardingActivityModule {

	private Context context;
	private FragmentManager fragmentManager;

	// The FragmentManager passed here is the one every pager adapter from this module uses, so
	// each screen needs its own module instance.
	public OnboardingActivityModule(Context context, FragmentManager fragmentManager) {
		this.context = context;
		this.fragmentManager = fragmentManager;
	}

	// Not scoped, so each request builds a new adapter over the same FragmentManager.
	@Provides
	SimpleFragmentPagerAdapter proSimpleFragmentPagerAdapter() {
		return new SimpleFragmentPagerAdapter(fragmentManager);
	}

	// Passing the Impl through lets injection sites ask for the interface while the graph builds
	// the concrete class.
	@Provides
	RegisterDeviceForNotifications providesRegisterDeviceForNotifications(RegisterDeviceForNotificationsImpl registerDeviceForNotifications){
		return registerDeviceForNotifications;
	}

	@Provides
	GenerateFakeUserIdInteractor providesGenerateFakeUserIdInteractor(
		GenerateFakeUserIdInteractorImpl generateFakeUserIdInteractor){
		return generateFakeUserIdInteractor;
	}

	@Provides
	GetTripsInteractor providesGetTripsInteractor(GetTripsInteractorImpl getTripsInteractor){
		return getTripsInteractor;
	}

	@Provides
	CheckGeoPictures providesCheckGeoPhotos(CheckGeoPicturesImpl checkGeoPictures){
		return checkGeoPictures;
	}

}
