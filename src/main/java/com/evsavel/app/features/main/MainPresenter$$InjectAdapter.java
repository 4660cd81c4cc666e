/*
 * Dagger binding that builds MainPresenter through its constructor. attach asks the Linker for one
 * binding per constructor parameter plus a members-injection binding for BasePresenter.
 * getDependencies reports the sixteen constructor bindings as get dependencies and the
 * BasePresenter binding as the only members-injection dependency. get resolves every constructor
 * argument, constructs the presenter and then calls injectMembers. injectMembers fills only the
 * inherited BasePresenter fields, since the presenter's own dependencies all come through its
 * constructor.
 */
package com.evsavel.app.features.main;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.cristaliza.CristalizaInitTrack;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.data.BadgesDatasource;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.domain.auth.SaveIp;
import com.evsavel.app.domain.banner.GetBanner;
import com.evsavel.app.domain.banner.UpdateBanner;
import com.evsavel.app.domain.events.GetEventAvailability;
import com.evsavel.app.features.gamification.GetAllTravelsCities;
import com.evsavel.app.features.gamification.PurgeGamificationData;
import com.evsavel.app.permissions.GetUserPermissions;
import com.evsavel.app.tracking.HomeViewTrack;
import com.evsavel.app.tracking.banner.BannerClicked;
import com.evsavel.app.tracking.banner.BannerDismissed;
import com.evsavel.app.tracking.banner.BannerShown;
import dagger.internal.Binding;

/**
 * A binding for {@link MainPresenter}.
 */
public final class MainPresenter$$InjectAdapter extends Binding<MainPresenter> {
  /**
   * Each binding field is null until attach runs, and get dereferences them without checks, so
   * attach must precede any get.
   */
  private Binding<SharedPreferenceManager> preferenceManagerBinding;
  private Binding<Router> routerBinding;
  private Binding<UserAccountsRepository> userAccountsBinding;
  private Binding<PurgeGamificationData> purgeGamificationBinding;
  private Binding<GetUserPermissions> userPermissionsBinding;
  private Binding<BadgesDatasource> badgesBinding;
  private Binding<GetAllTravelsCities> travelsCitiesBinding;
  private Binding<HomeViewTrack> homeViewTrackBinding;
  private Binding<CristalizaInitTrack> cristalizaBinding;
  private Binding<GetBanner> getBannerBinding;
  private Binding<UpdateBanner> updateBannerBinding;
  private Binding<BannerShown> bannerShownBinding;
  private Binding<BannerClicked> bannerClickedBinding;
  private Binding<BannerDismissed> bannerDismissedBinding;
  private Binding<SaveIp> saveIpBinding;
  private Binding<GetEventAvailability> eventAvailabilityBinding;
  /**
   * Members-injection binding for the superclass. Only injectMembers uses it, and it supplies no
   * constructor argument.
   */
  private Binding<BasePresenter> basePresenterBinding;

  /**
   * The provide key and the members/ key name the same class. false marks the binding as not a
   * singleton.
   */
  public MainPresenter$$InjectAdapter() {
    super("com.evsavel.app.features.main.MainPresenter", "members/com.evsavel.app.features.main.MainPresenter", false, MainPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Requests follow the constructor's parameter order, which keeps each binding aligned with the
    // argument position it fills in get.
    preferenceManagerBinding = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", MainPresenter.class, getClass().getClassLoader());
    routerBinding = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", MainPresenter.class, getClass().getClassLoader());
    userAccountsBinding = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", MainPresenter.class, getClass().getClassLoader());
    // Keys name the bound implementation class, not the parameter type. For example, PurgeGamificationData is
    // requested under the PurgeGamificationData key.
    purgeGamificationBinding = (Binding<PurgeGamificationData>) linker.requestBinding("com.evsavel.app.features.gamification.PurgeGamificationData", MainPresenter.class, getClass().getClassLoader());
    userPermissionsBinding = (Binding<GetUserPermissions>) linker.requestBinding("com.evsavel.app.permissions.GetUserPermissions", MainPresenter.class, getClass().getClassLoader());
    badgesBinding = (Binding<BadgesDatasource>) linker.requestBinding("com.evsavel.app.data.BadgesDatasource", MainPresenter.class, getClass().getClassLoader());
    travelsCitiesBinding = (Binding<GetAllTravelsCities>) linker.requestBinding("com.evsavel.app.features.gamification.GetAllTravelsCities", MainPresenter.class, getClass().getClassLoader());
    homeViewTrackBinding = (Binding<HomeViewTrack>) linker.requestBinding("com.evsavel.app.tracking.HomeViewTrack", MainPresenter.class, getClass().getClassLoader());
    cristalizaBinding = (Binding<CristalizaInitTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.cristaliza.CristalizaInitTrack", MainPresenter.class, getClass().getClassLoader());
    getBannerBinding = (Binding<GetBanner>) linker.requestBinding("com.evsavel.app.domain.banner.GetBanner", MainPresenter.class, getClass().getClassLoader());
    updateBannerBinding = (Binding<UpdateBanner>) linker.requestBinding("com.evsavel.app.domain.banner.UpdateBanner", MainPresenter.class, getClass().getClassLoader());
    bannerShownBinding = (Binding<BannerShown>) linker.requestBinding("com.evsavel.app.tracking.banner.BannerShown", MainPresenter.class, getClass().getClassLoader());
    bannerClickedBinding = (Binding<BannerClicked>) linker.requestBinding("com.evsavel.app.tracking.banner.BannerClicked", MainPresenter.class, getClass().getClassLoader());
    bannerDismissedBinding = (Binding<BannerDismissed>) linker.requestBinding("com.evsavel.app.tracking.banner.BannerDismissed", MainPresenter.class, getClass().getClassLoader());
    saveIpBinding = (Binding<SaveIp>) linker.requestBinding("com.evsavel.app.domain.auth.SaveIp", MainPresenter.class, getClass().getClassLoader());
    eventAvailabilityBinding = (Binding<GetEventAvailability>) linker.requestBinding("com.evsavel.app.domain.events.GetEventAvailability", MainPresenter.class, getClass().getClassLoader());
    // The members/ key asks for field injection into BasePresenter, not for an instance. It uses
    // the requestBinding form with two extra boolean flags.
    basePresenterBinding = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", MainPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor parameters go into getBindings because their values must exist before the
    // presenter can be created.
    getBindings.add(preferenceManagerBinding);
    getBindings.add(routerBinding);
    getBindings.add(userAccountsBinding);
    getBindings.add(purgeGamificationBinding);
    getBindings.add(userPermissionsBinding);
    getBindings.add(badgesBinding);
    getBindings.add(travelsCitiesBinding);
    getBindings.add(homeViewTrackBinding);
    getBindings.add(cristalizaBinding);
    getBindings.add(getBannerBinding);
    getBindings.add(updateBannerBinding);
    getBindings.add(bannerShownBinding);
    getBindings.add(bannerClickedBinding);
    getBindings.add(bannerDismissedBinding);
    getBindings.add(saveIpBinding);
    getBindings.add(eventAvailabilityBinding);
    // Only the superclass binding is a members-injection dependency, as MainPresenter declares no
    // injected fields of its own.
    injectMembersBindings.add(basePresenterBinding);
  }

  @Override
  public MainPresenter get() {
    // Arguments are positional and must follow MainPresenter's constructor order exactly, from
    // SharedPreferenceManager through GetEventAvailability. All sixteen parameter types are
    // distinct, so placing a binding in the wrong slot is a type error.
    MainPresenter result = new MainPresenter(preferenceManagerBinding.get(), routerBinding.get(), userAccountsBinding.get(), purgeGamificationBinding.get(), userPermissionsBinding.get(), badgesBinding.get(), travelsCitiesBinding.get(), homeViewTrackBinding.get(), cristalizaBinding.get(), getBannerBinding.get(), updateBannerBinding.get(), bannerShownBinding.get(), bannerClickedBinding.get(), bannerDismissedBinding.get(), saveIpBinding.get(), eventAvailabilityBinding.get());
    // Runs after construction so the inherited BasePresenter fields are set before the presenter
    // is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MainPresenter object) {
    // Delegates entirely to the BasePresenter members binding. No subclass field is assigned here,
    // unlike in the list-category adapter.
    basePresenterBinding.injectMembers(object);
  }

}
