/*
 * Resolves a destination link into a DestinationViewModel by passing the Uri to the interactor and
 * mapping its asynchronous reply. The level in the reply decides whether city, zone or country
 * supplies the ID and name. A world location is then filled from whichever parts are present.
 * Results reach the caller only through the Callback.
 */
package com.evsavel.app.features.destination.contributors;

import android.net.Uri;

import com.evsavel.app.model.DestinationViewModel;
import com.evsavel.app.model.WorldLocation;
import com.evsavel.app.model.apiresults.GetDestinationByText;

import javax.inject.Inject;

import com.evsavel.app.features.destination.interactors.GetDestinationByTextInteractor;

public class DestinationResolver {

     @Inject
     GetDestinationByTextInteractor getDestinationByTextInteractor;

     public interface Callback {
          void onSuccess (DestinationViewModel destinationViewModel);
          void onFailure ();
     }

    @Inject
    public DestinationResolver() {}

    public void resolveDestination(Uri uri, final Callback callback) {
         getDestinationByTextInteractor.execute(uri, new GetDestinationByTextInteractor.Callback() {
              @Override
              public void onSuccess(GetDestinationByText gdbt) {
                   // When the reply is null, neither callback method is called.
                   if (gdbt != null)        {
                        String id = "";
                        String name = "";
                        // Level "c", "z" or "p" picks city, zone or country as the source of the
                        // ID and name; any other level leaves both empty.
                        String level = gdbt.response.data.level;
                        GetDestinationByText.Data data = gdbt.response.data;

                        //Check level
                        if (level.equals("c")) {
                             id = data.city.id;
                             name = data.city.name;
                        } else if (level.equals("z")) {
                             id = data.zone.id;
                             name = data.zone.name;
                        } else if (level.equals("p")) {
                             id = data.country.id;
                             name = data.country.name;
                        }

                        // The same name is passed for both name arguments of the view model.
                        DestinationViewModel destinationViewModel =
                                new DestinationViewModel(id, name, name, level);


                        // Each part of the world location stays empty when its object is missing;
                        // the sky zone is always empty.
                        String idCity = "";
                        String nameCity = "";
                        String idCountry = "";
                        String nameCountry = "";
                        String idZone = "";


                        if (data.city != null) {
                             idCity = data.city.id;
                             nameCity = data.city.name;
                        }

                        if (data.country != null) {
                             idCountry = data.country.id;
                             nameCountry = data.country.name;
                        }

                        if (data.zone != null) {
                             idZone = data.zone.id;
                        }


                        destinationViewModel.setWorldLocation(new WorldLocation(idCity, idZone, idCountry, "", nameCity, nameCountry));

                        callback.onSuccess(destinationViewModel);
                   }
              }

              @Override
              public void onError(int result) {
                   // The error code is not passed on; the caller only learns that resolution
                   // failed.
                   callback.onFailure();
              }
         });
    }
}
