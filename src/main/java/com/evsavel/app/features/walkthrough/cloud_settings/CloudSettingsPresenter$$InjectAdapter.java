/*
 * Dagger 1 binding that builds and fills a CloudSettingsPresenter without reflection. attach looks
 * up a binding for each of the six @Inject fields plus a members-only binding for BasePresenter,
 * and getDependencies reports all seven as members-injection dependencies so the graph can
 * validate them. get creates the presenter with its no-argument constructor and then calls
 * injectMembers, which assigns each field from its binding and hands the object to the supertype
 * binding for the fields BasePresenter declares. attach must finish before get or injectMembers,
 * since every binding field is null until then.
 */
package com.evsavel.app.features.walkthrough.cloud_settings;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.walkthrough.OnboardingPageViewEvent;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.PermissionUtils;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.features.onboarding.interactors.CheckGeoPictures;
import dagger.internal.Binding;
import unnamed.SetUserPermissions;

public final class CloudSettingsPresenter$$InjectAdapter extends Binding<CloudSettingsPresenter> {
  private Binding<Router> router;
  private Binding<PermissionUtils> permissionUtils;
  private Binding<SharedPreferenceManager> sharedPreferenceManager;
  private Binding<CheckGeoPictures> checkGeoPhotos;
  private Binding<OnboardingPageViewEvent> onboardingPageViewEvent;
  private Binding<SetUserPermissions> setUserPermissions;
  /**
   * Members binding for BasePresenter, used only to inject the inherited fields after this class's
   * own fields.
   */
  private Binding<BasePresenter> supertype;

  public CloudSettingsPresenter$$InjectAdapter() {
    // Arguments are the provide key, the "members/" key, singleton=false and the class that
    // requires the binding.
    super("com.evsavel.app.features.walkthrough.cloud_settings.CloudSettingsPresenter", "members/com.evsavel.app.features.walkthrough.cloud_settings.CloudSettingsPresenter", false, CloudSettingsPresenter.class);
  }

  @Override public void attach(Linker linker) {
    router = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", CloudSettingsPresenter.class, getClass().getClassLoader());
    permissionUtils = (Binding<PermissionUtils>) linker.requestBinding("com.evsavel.app.utils.PermissionUtils", CloudSettingsPresenter.class, getClass().getClassLoader());
    sharedPreferenceManager = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", CloudSettingsPresenter.class, getClass().getClassLoader());
    checkGeoPhotos = (Binding<CheckGeoPictures>) linker.requestBinding("com.evsavel.app.features.onboarding.interactors.CheckGeoPictures", CloudSettingsPresenter.class, getClass().getClassLoader());
    onboardingPageViewEvent = (Binding<OnboardingPageViewEvent>) linker.requestBinding("com.evsavel.app.core.tracking.events.walkthrough.OnboardingPageViewEvent", CloudSettingsPresenter.class, getClass().getClassLoader());
    // Looked up under the key "unnamed.SetUserPermissions", the type's name as it stands.
    setUserPermissions = (Binding<SetUserPermissions>) linker.requestBinding("unnamed.SetUserPermissions", CloudSettingsPresenter.class, getClass().getClassLoader());
    // The two trailing flags are mustHaveInjections=false and library=true, so linking still
    // succeeds if BasePresenter declares no injectable fields.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", CloudSettingsPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All dependencies go to the members set because they are filled into fields after
    // construction, not passed to a constructor.
    injectMembersBindings.add(router);
    injectMembersBindings.add(permissionUtils);
    injectMembersBindings.add(sharedPreferenceManager);
    injectMembersBindings.add(checkGeoPhotos);
    injectMembersBindings.add(onboardingPageViewEvent);
    injectMembersBindings.add(setUserPermissions);
    injectMembersBindings.add(supertype);
  }

  @Override public CloudSettingsPresenter get() {
    CloudSettingsPresenter result = new CloudSettingsPresenter();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(CloudSettingsPresenter object) {
    object.router = router.get();
    object.permissionUtils = permissionUtils.get();
    object.sharedPreferenceManager = sharedPreferenceManager.get();
    object.checkGeoPhotos = checkGeoPhotos.get();
    object.onboardingPageViewEvent = onboardingPageViewEvent.get();
    object.setUserPermissions = setUserPermissions.get();
    // Runs after the subclass fields are set, so the supertype fills only what BasePresenter
    // itself declares.
    supertype.injectMembers(object);
  }
}
