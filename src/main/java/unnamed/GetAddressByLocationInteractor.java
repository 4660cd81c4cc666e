/*
 * Looks up the locality for a latitude and longitude pair and reports it as a string. execute
 * stores the inputs and the listener in fields and hands this object to the executor; run then
 * asks the location component, whose AddressListener callback posts the outcome back through the
 * main thread. Because the inputs live in fields, a second execute before run starts overwrites
 * the first request's values.
 */
package unnamed;

import android.location.Address;

import javax.inject.Inject;

public final class GetAddressByLocationInteractor implements Interactor {

    private final ThreadExecutor executor;
    private final MainThread mainThread;
    private final LocationComponent locationComponent;

    private String latitude;
    private String longitude;

    private final AddressListener addressListener = new AddressListener();

    private SimpleDataListener<String> listener;

    @Inject public GetAddressByLocationInteractor(MainThread mainThread, ThreadExecutor executor,
                                                  LocationComponent locationComponent) {
        this.mainThread = mainThread;
        this.executor = executor;
        this.locationComponent = locationComponent;
    }

    public void execute(String latitude, String longitude, SimpleDataListener<String> listener) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.listener = listener;

        // run reads the fields set above, so they must be assigned before this call.
        this.executor.run((Runnable) this);
    }

    @Override public void run() {
        locationComponent.getAddress(this.latitude, this.longitude, this.addressListener);
    }

    private void onErrorResult() {
        this.mainThread.post(new Runnable() {
            @Override public void run() {
                listener.onError(4);
            }
        });
    }

    private void onSuccessResult(final String city) {
        mainThread.post(new Runnable() {
            @Override public void run() {
                // A null or empty locality is reported with the same error as a failed lookup, so
                // onSuccess only ever receives non-empty text.
                if ((city != null) && !city.isEmpty()) {
                    listener.onSuccess(city);
                } else {
                    listener.onError(4);
                }
            }
        });
    }

    final class AddressListener implements SimpleDataListener<Address> {

        @Override public void onError(int error) {
            onErrorResult();
        }

        @Override public void onSuccess(Address result) {
            onSuccessResult(result.getLocality());
        }

        @Override public void onFinnish() {
            SimpleDataListener.DefaultImpls.onFinnish(this);
        }
    }
}
