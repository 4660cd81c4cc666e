package com.evsavel.app.domain.tours;

import android.content.Context;

import com.evsavel.app.base.callbacks.interfaces.SimpleCollectionDataListener;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.model.apiresults.GetToursResponse;
import com.evsavel.app.requests.RetrofitUtils;
import com.evsavel.app.requests.controller.ToursController;
import com.evsavel.app.ui.tours.model.TourMiniViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * The tours sold at a place (its id and level), a page at a time, from the API. A place with no
 * tours is an error (404), as the API answers it.
 */
public class GetToursByLocationIdImpl implements GetToursByLocationId {

    private final Context context;
    private final ThreadExecutor executor;
    private final MainThread mainThread;

    @Inject
    public GetToursByLocationIdImpl(Context context, ThreadExecutor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(final String id, final String locationLevel, final int page,
            final SimpleCollectionDataListener<TourMiniViewModel> listener) {
        executor.execute(() -> {
            final List<TourMiniViewModel> tours = new ArrayList<TourMiniViewModel>();
            try {
                GetToursResponse response = RetrofitUtils.createAdapterForApiV2(context,
                        new String[] {"id=" + id, "level=" + locationLevel, "page=" + page})
                        .create(ToursController.class).getToursByLocation();
                for (GetToursResponse.Tour tour : response.tours) {
                    tours.add(new TourMiniViewModel(tour.id, tour.title, tour.starModule));
                }
            } catch (RetrofitError e) {
                mainThread.post(() -> listener.onError(e.getResponse() == null ? 0 : e.getResponse().getStatus()));
                return;
            }
            mainThread.post(() -> {
                if (tours.isEmpty()) {
                    listener.onError(404);
                } else {
                    listener.onSuccess(tours);
                }
            });
        });
    }
}
