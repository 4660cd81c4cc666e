package unnamed;

import com.evsavel.app.model.viewmodel.ListTripItem;

public interface TripItemRequester {
    /**
     * Reports through callback; errors carry an integer code.
     */
    void requestTripItem(ListTripItem item, TripItemCallback callback);


    interface TripItemCallback {
        void onError(int code);


        void onSuccess();
    }
}
