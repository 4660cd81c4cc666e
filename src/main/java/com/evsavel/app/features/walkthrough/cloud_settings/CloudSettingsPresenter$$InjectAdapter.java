package com.evsavel.app.features.walkthrough.cloud_settings;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.walkthrough.OnboardingPageViewEvent;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.PermissionUtils;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import unnamed.CheckGeoPictures;
import unnamed.cyy;

/**
 * Field-injection adapter for CloudSettingsPresenter. Every key string here must match a key that
 * some module or adapter supplies.
 */
public final class CloudSettingsPresenter$$InjectAdapter extends cyy<CloudSettingsPresenter> {
  private cyy<Router> router;
  private cyy<PermissionUtils> permissionUtils;
  private cyy<SharedPreferenceManager> sharedPreferenceManager;
  private cyy<CheckGeoPictures> checkGeoPhotos;
  private cyy<OnboardingPageViewEvent> onboardingPageViewEvent;
  private cyy<BasePresenter> supertype;

  public CloudSettingsPresenter$$InjectAdapter() {
    // The members-prefixed key is the one listed in the module's INJECTS array.
    super("com.evsavel.app.features.walkthrough.cloud_settings.CloudSettingsPresenter", "members/com.evsavel.app.features.walkthrough.cloud_settings.CloudSettingsPresenter", false, CloudSettingsPresenter.class);
  }

  @Override public void attach(Linker linker) {
    router = (cyy<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", CloudSettingsPresenter.class, getClass().getClassLoader());
    permissionUtils = (cyy<PermissionUtils>) linker.requestBinding("com.evsavel.app.utils.PermissionUtils", CloudSettingsPresenter.class, getClass().getClassLoader());
    sharedPreferenceManager = (cyy<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", CloudSettingsPresenter.class, getClass().getClassLoader());
    checkGeoPhotos = (cyy<CheckGeoPictures>) linker.requestBinding("com.evsavel.app.features.onboarding.interactors.CheckGeoPictures", CloudSettingsPresenter.class, getClass().getClassLoader());
    onboardingPageViewEvent = (cyy<OnboardingPageViewEvent>) linker.requestBinding("com.evsavel.app.core.tracking.events.walkthrough.OnboardingPageViewEvent", CloudSettingsPresenter.class, getClass().getClassLoader());
    supertype = (cyy<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", CloudSettingsPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Every binding goes into injectMembersBindings, because the presenter is built with its
   * no-argument constructor and filled only through its fields.
   */
  @Override public void getDependencies(Set<cyy<?>> getBindings, Set<cyy<?>> injectMembersBindings) {
    injectMembersBindings.add(router);
    injectMembersBindings.add(permissionUtils);
    injectMembersBindings.add(sharedPreferenceManager);
    injectMembersBindings.add(checkGeoPhotos);
    injectMembersBindings.add(onboardingPageViewEvent);
    injectMembersBindings.add(supertype);
  }

  @Override public CloudSettingsPresenter get() {
    // Relies on the no-argument constructor. Giving the presenter constructor parameters breaks
    // this.
    CloudSettingsPresenter result = new CloudSettingsPresenter();
    injectMembers(result);
    return result;
  }

  /**
   * Assigns the presenter's package-private fields directly, so those fields must stay non-private
   * and keep these names.
   */
  @Override public void injectMembers(CloudSettingsPresenter object) {
    object.router = router.get();
    object.permissionUtils = permissionUtils.get();
    object.sharedPreferenceManager = sharedPreferenceManager.get();
    object.checkGeoPhotos = checkGeoPhotos.get();
    object.onboardingPageViewEvent = onboardingPageViewEvent.get();
    // BasePresenter's fields are injected last, after this class's own.
    supertype.injectMembers(object);
  }
}
