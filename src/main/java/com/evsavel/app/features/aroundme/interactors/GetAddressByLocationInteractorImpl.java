/*
 * Resolves a latitude/longitude pair to a locality name away from the calling thread and reports
 * it on the main thread. getAddress copies the injected MainThread, ThreadExecutor and
 * LocationComponent, plus its arguments, into a new instance and hands that instance to the
 * executor. run() asks LocationComponent for an Address. Both outcomes are posted through
 * MainThread, so the RequestCallback is invoked there. A null or empty locality is reported with
 * the same error code as a failed lookup.
 */
package com.evsavel.app.features.aroundme.interactors;

import android.location.Address;

import javax.inject.Inject;

import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.location.LocationComponent;
import com.evsavel.app.base.executor.MainThread;
import unnamed.RequestCallback;
import com.evsavel.app.base.executor.ThreadExecutor;

public class GetAddressByLocationInteractorImpl implements GetAddressByLocationInteractor, Interactor {

    @Inject MainThread mainThread;
    @Inject ThreadExecutor executor;
    @Inject LocationComponent locationComponent;

    private String latitude;
    private String longitude;
    private RequestCallback<String> callback;

    @Inject
    public GetAddressByLocationInteractorImpl() {
    }

    /**
     * Stores the arguments in the fields of a separate instance that run() reads later, then
     * queues that instance on the executor. No lookup happens on the calling thread.
     */
    @Override public void getAddress(String latitude, String longitude, RequestCallback<String> callback) {
        // A separate instance per request keeps each call's coordinates and callback apart. If
        // they were stored on this object, a second call made before the first task runs would
        // overwrite them.
        GetAddressByLocationInteractorImpl task = new GetAddressByLocationInteractorImpl();
        task.mainThread = mainThread;
        task.executor = executor;
        task.locationComponent = locationComponent;
        task.latitude = latitude;
        task.longitude = longitude;
        task.callback = callback;

        executor.execute(task);
    }


    @Override public void run() {
        locationComponent.getAddress(latitude, longitude,
                new RequestCallback<Address>() {
                    @Override
                    public void onSuccess(Address address) {
                        notifyLocality(address.getLocality());
                    }

                    @Override
                    public void onError(int errorCode) {
                        notifyError();
                    }
                });
    }

    private void notifyError() {
        mainThread.post(new Runnable() {
            @Override public void run() {
                callback.onError(4);
            }
        });
    }

    private void notifyLocality(final String locality) {
        mainThread.post(new Runnable() {
            @Override public void run() {
                // Null and empty both go to onError(4), so onSuccess only ever receives a
                // non-empty locality string.
                if(locality == null || locality.isEmpty()){
                    callback.onError(4);
                }
                else{
                    callback.onSuccess(locality);
                }
            }
        });
    }
}
