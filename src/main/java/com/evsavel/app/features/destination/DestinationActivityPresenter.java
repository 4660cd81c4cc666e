/*
 * Presenter behind the destination screen: it saves the destination to the user's lists, opens the
 * map, city, POI and POI selector screens through Router, and sends tracking events. attachView
 * must run first, since the save callbacks call getView(). setDestinationId supplies the id that
 * the saved-list tracking event reports. Saving needs a logged-in user; otherwise the presenter
 * routes to login. A shared preference flag lets the saved-list animation open at most once while
 * that flag stays set, and only on Lollipop or later.
 */
package com.evsavel.app.features.destination;

import android.os.Build;
import android.view.View;

import com.evsavel.app.R;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.destination.OpenDestinationMapTrack;
import com.evsavel.app.core.tracking.events.save.ClickSaveListButtonTrack;
import com.evsavel.app.core.tracking.events.save.ListSavedTrack;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.DestinationViewModel;
import com.evsavel.app.model.PoiMapViewModel;
import com.evsavel.app.model.PoiSelectorElement;
import com.evsavel.app.model.apiresults.SearcherElement;
import com.evsavel.app.model.viewmodel.DestinationItemViewModel;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.ListUtils;
import com.evsavel.app.features.destination.interactors.SaveDestinationInteractor;

public class DestinationActivityPresenter
    extends BasePresenter<DestinationActivityView> {

  @Inject SaveDestinationInteractor saveDestinationInteractor;
  @Inject UserAccountsRepository userAccountsRepository;
  @Inject ClickSaveListButtonTrack clickSaveListButtonTrack;
  @Inject ListSavedTrack listSavedTrack;
  @Inject SharedPreferenceManager sharedPreferenceManager;
  @Inject Router router;

  /**
   * Used only as a ListSavedTrack parameter; it stays null if setDestinationId was never called.
   */
  private String destinationId;

  @Inject public DestinationActivityPresenter() {
  }

  public void attachView(DestinationActivityView v) {
    this.setView(v);
  }

  public void setDestinationId(String destinationId) {
    this.destinationId = destinationId;
  }

  public void saveDestination(final DestinationViewModel model, final View view) {
    if (userAccountsRepository.isLoggedIn()) {
      saveDestinationInteractor.execute(model.getId(),
          model.getType(), new SaveDestinationInteractor.Callback() {
            @Override public void onSuccess(final SearcherElement element) {
              // Tracking is sent before the view shows its confirmation, and it reports the
              // elementId of the element returned by the save.
              listSavedTrack.setParameters(model.getWorldLocation(), destinationId, element.elementId, Section.DESTINATION).send();
              getView().showSaveConfirmation();
              // The flag is written before the saved list opens. On the first save on Lollipop or
              // later, the flag is false, so this branch runs and sets it to true; later saves
              // then only show the confirmation.
              if (shouldShowPoiAnimation()) {
                sharedPreferenceManager.put("poi_animation_shown", Boolean.valueOf(true));
                router.openSavedList(view, element.title, model.getImageUrl(), model.getId(),
                    Integer.valueOf(element.poisCount).intValue(), true);
              }
            }

            @Override public void onFailure() {
              getView().showMessage(R.string.dialog_error_save);
            }
          });
    } else {
      // A logged-out user saves nothing and is sent to login with save-specific text and icon,
      // tagged as started by saving a destination.
      router.openLogin(1037, R.string.login_save_to_view,
          R.drawable.ico_my_trips, InitBy.SAVE_DESTINATION, Section.SAVED_TRIPS);
    }
  }

  private boolean shouldShowPoiAnimation() {
    // Both conditions must hold: SDK 21 or newer, and the flag not yet set, where a missing key
    // counts as false.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !sharedPreferenceManager.getBoolean(
        "poi_animation_shown", Boolean.valueOf(false));
  }

  public void openCityPage(String cityLink) {
    router.openCity(cityLink);
  }

  public void openMap(DestinationViewModel model) {
    // Nothing happens for a null model or one without a world location. With a location, the
    // map-open event is sent even when there are no items, but the map opens only if items is
    // non-empty.
    if (model != null && model.getWorldLocation() != null) {
      new OpenDestinationMapTrack(model.getWorldLocation()).send();
      if (ListUtils.isNotEmpty(model.getItems())) {
        router.openMap(
            toPoiMapViewModels(model.getItems()),
            model.getName(),
            model.getTitle());
      }
    }
  }

  private ArrayList<PoiMapViewModel> toPoiMapViewModels(
      ArrayList<DestinationItemViewModel> items) {

    ArrayList<PoiMapViewModel> _list =
        new ArrayList<>();

    // Any exception while building one entry, for example from Float.valueOf on its coordinates,
    // is printed and that item is dropped, so the result can be shorter than items: three items
    // with one bad latitude give two map entries.
    for (DestinationItemViewModel item : items) {
      try {
        // The empty first argument and the "poi" type are the same for every entry.
        _list.add(new PoiMapViewModel("", item.name, item.imageUrl,
            item.id, Float.valueOf(item.latitude),
            Float.valueOf(item.longitude), "poi", item.getCityName()));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return _list;
  }

  public void openPoiPage(String poiLink) {
    router.openPoi(poiLink);
  }

  public void openPoiSelector() {
    // Opens the selector with no preselected element.
    router.openPoiSelector((PoiSelectorElement) null);
  }
}
