/*
 * Loads the places that match a PlaceFilter as live Realm results, maps them to PlaceViewModels
 * and reports them to a Callback, then keeps reporting on each change. schedule stores the
 * callback, and a helper thread messages a Handler bound to the caller's looper, so run executes
 * on that thread. run posts the first result through MainThread with isOnCache true. Later changes
 * reach the callback straight from the listener with false. An empty mapping becomes onEmpty, and
 * so does a mapping that throws.
 */
package unnamed;
import io.realm.RealmResults;
import io.realm.RealmChangeListener;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PlacesLoadTask implements Interactor {
    private PlaceRepository repository;
    private MainThread executor;
    private PlaceFilter filter;
    private UserAccountsRepository connectivity;
    private Callback callback;
    private RealmResults<PlaceDetails> results;
    private RealmChangeListener<RealmResults<PlaceDetails>> resultsListener;

    @Inject
    public PlacesLoadTask(PlaceRepository repository, MainThread executor, PlaceFilter filter, UserAccountsRepository connectivity) {
        this.repository = repository;
        this.executor = executor;
        this.filter = filter;
        this.connectivity = connectivity;
    }

    @Override
    public void run() {
        // A new run first drops the listener of the run before, so only the latest one reports.
        if (results != null && resultsListener != null) {
            results.removeChangeListener(resultsListener);
        }
        results = repository.findPlaces(filter);
        // The lambda parameter shadows the field and holds the changed results. This path calls
        // the callback directly instead of posting.
        resultsListener = results -> {
            List<PlaceViewModel> places = toPlaceModels(results);
            if (places.isEmpty()) {
                callback.onEmpty();
            } else {
                callback.onResults(places, false);
            }
        };
        results.addChangeListener(resultsListener);
        // The initial mapping is taken from the same live results the listener now watches.
        List<PlaceViewModel> places = toPlaceModels(results);
        if (places.isEmpty()) {
            executor.post(() -> callback.onEmpty());
        } else {
            executor.post(() -> callback.onResults(places, true));
        }
    }

    private List<PlaceViewModel> toPlaceModels(List<PlaceDetails> data) {
        List<PlaceViewModel> places = new ArrayList<>();
        // Any Throwable from the connectivity check or the mapper is swallowed and the empty list
        // is returned, so the caller reports onEmpty.
        try {
            boolean connected = connectivity.isConnected();
            PlaceModelMapper placeModelMapper = new PlaceModelMapper();
            places = placeModelMapper.map(data, connected);
        } catch (Throwable ignored) {
        }
        return places;
    }

    public void schedule(Callback callback) {
        this.callback = callback;
        // The no-argument Handler binds to the calling thread's Looper, so schedule must be called
        // from a Looper thread.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                PlacesLoadTask.this.run();
            }
        };
        new Thread() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    public interface Callback {
        void onEmpty();

        /**
         * isOnCache is true for the delivery from run and false for updates from the change
         * listener.
         */
        void onResults(List<PlaceViewModel> places, boolean isOnCache);
    }
}
