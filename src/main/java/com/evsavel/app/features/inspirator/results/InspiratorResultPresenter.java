/*
 * Drives the inspirator results screen. loadDestinations picks one of five interactors according
 * to the filter, and each interactor answers through the DestinationsView callbacks, which this
 * presenter implements to update InspiratorResultView. The color path wraps those callbacks in an
 * anonymous DestinationsView, so its postMessage count goes to showPosition instead of showTotal,
 * while its other two callbacks forward here. A clicked destination's id, type, name and image URL
 * are handed to the Router.
 */
package com.evsavel.app.features.inspirator.results;

import com.google.android.gms.maps.model.LatLng;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.model.DestinationPoiViewModel;
import com.evsavel.app.navigation.Router;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.ColorUtils;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByColorInteractor;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByContinentInteractor;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDateInteractor;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDistanceInteractor;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByTypeInteractor;
import unnamed.InspiratorFilter;
import unnamed.DestinationsView;

public class InspiratorResultPresenter extends BasePresenter<InspiratorResultView> implements DestinationsView {

    /**
     * These fields are filled by the presenter's inject adapter after construction, so they are
     * null until injection has run.
     */
    @Inject GetDestinationsByDistanceInteractor getDestinationsByDistanceInteractor;
    @Inject GetDestinationsByDateInteractor getDestinationsByDateInteractor;
    @Inject GetDestinationsByColorInteractor getDestinationsByColorInteractor;
    @Inject GetDestinationsByContinentInteractor getDestinationsByContinentInteractor;
    @Inject GetDestinationsByTypeInteractor getDestinationsByTypeInteractor;
    @Inject Router router;

    @Inject
    public InspiratorResultPresenter() {
    }

    public void loadDestinations(InspiratorFilter inspiratorFilter, int option, LatLng latLng){
        // Loading is switched on before dispatch, and showDestinations or showError switches it
        // off. A null or unlisted filter starts no load.
        getView().setLoading(true);
        if(inspiratorFilter == InspiratorFilter.DISTANCE){
            loadDestinationsByDistance(option,latLng);
        }else if(inspiratorFilter == InspiratorFilter.TIME){
            loadDestinationsByDate(option,latLng);
        }else if(inspiratorFilter == InspiratorFilter.COLOR) {
            loadDestinationsByColor(option,latLng);
        }else if(inspiratorFilter == InspiratorFilter.CONTINENT){
            loadDestinationsByContinent(option,latLng);
        }else if(inspiratorFilter == InspiratorFilter.TYPE){
            loadDestinationsByType(option, latLng);
        }
    }

    private void loadDestinationsByType(int option, LatLng latLng){
        getDestinationsByTypeInteractor.execute(option, latLng,this);
    }

    private void loadDestinationsByContinent(int option, LatLng latLng) {
        getDestinationsByContinentInteractor.execute(option,latLng,this);
    }

    private void loadDestinationsByColor(int option,LatLng latlng){
        // The anonymous view holds a reference to the presenter and calls getView() when the
        // interactor answers, not when the request is made.
        getDestinationsByColorInteractor.execute(option, latlng,new DestinationsView() {
            @Override
            public void showError(String message) {
                InspiratorResultPresenter.this.showError(message);
            }

            @Override
            public void postMessage(int appliedToSize, String message) {
                getView().showTitle(message);
                getView().showPosition(appliedToSize);
            }

            @Override
            public void showDestinations(List<DestinationPoiViewModel> destinations) {
                InspiratorResultPresenter.this.showDestinations(destinations);
            }
        });
    }

    private void loadDestinationsByDate(int option,LatLng latlng) {
        getDestinationsByDateInteractor.execute(option,latlng,this);
    }

    private void loadDestinationsByDistance(int option, LatLng latlng) {
        getDestinationsByDistanceInteractor.execute(option, latlng, this);
    }

    public void onDestinationClicked(DestinationPoiViewModel destination){
        // The view model's imageUrl is passed through the single-argument ColorUtils.buildImageUrl
        // before it reaches the Router, rather than being routed as stored.
        router.openDestination(destination.id,destination.type,destination.name, ColorUtils.buildImageUrl(destination.imageUrl));
    }

    @Override
    public void showDestinations(List<DestinationPoiViewModel> destinations) {
        // The view expects an ArrayList, so the incoming List is copied. Later changes to the
        // interactor's list therefore do not reach the view's copy.
        getView().showDestinations(new ArrayList<>(destinations));
        getView().setLoading(false);
    }

    @Override
    public void showError(String message) {
        getView().setLoading(false);
    }

    @Override
    public void postMessage(int appliedToSize, String message) {
        getView().showTitle(message);
        getView().showTotal(appliedToSize);
    }
}
