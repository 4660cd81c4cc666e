package com.evsavel.app.domain.tours;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.Metadata;

import com.evsavel.app.data.tours.model.api.TourMini;
import com.evsavel.app.model.apiresults.gamification.GamificationCity;
import com.evsavel.app.model.viewmodel.PlaceType;
import com.evsavel.app.ui.tours.dialog.DestinationToursListener;
import com.evsavel.app.ui.tours.model.TourMiniMapper;
import com.evsavel.app.ui.tours.model.TourMiniViewModel;

import java.util.List;

import javax.inject.Inject;

import unnamed.ConnectionException;

@Metadata(d1 = "\0T\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0002\u0018\u00002\u00020\u0001B/\b\u0007\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u0012\u0006\u0010\n\u001a\u00020\u000b\u00a2\u0006\u0002\u0010\fJ$\u0010\u0013\u001a\u00020\u00142\u0006\u0010\r\u001a\u00020\u000e2\u0006\u0010\u0012\u001a\u00020\u000e2\f\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00110\u0010J\u0018\u0010\u0015\u001a\u00020\u000e2\u0006\u0010\u0016\u001a\u00020\u00172\u0006\u0010\u0018\u001a\u00020\u000eH\u0002J\u0010\u0010\u0019\u001a\u00020\u00142\u0006\u0010\u001a\u001a\u00020\u001bH\u0002J\b\u0010\u001c\u001a\u00020\u0014H\u0016R\u000e\u0010\n\u001a\u00020\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u000eX\u0082.\u00a2\u0006\u0002\n\0R\u0014\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00110\u0010X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u000eX\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u001d", d2 = {"Lcom/evsavel/app/domain/tours/GetToursByLatLang;",
        "Lcom/evsavel/app/base/interactors/Interactor;", "toursApiDatasource",
        "Lcom/evsavel/app/data/tours/api/ToursApiDatasource;", "gamificationApiDatasource",
        "Lcom/evsavel/app/datasources/gamification/GamificationApiDatasource;", "tourMiniMapper",
        "Lcom/evsavel/app/ui/tours/model/TourMiniMapper;", "mainThread", "Lcom/evsavel/app/base/executor/MainThread;",
        "executor", "Lcom/evsavel/app/base/executor/ThreadExecutor;",
        "(Lcom/evsavel/app/data/tours/api/ToursApiDatasource;Lcom/evsavel/app/datasources/gamification/GamificationApiDatasource;Lcom/evsavel/app/ui/tours/model/TourMiniMapper;Lcom/evsavel/app/base/executor/MainThread;Lcom/evsavel/app/base/executor/ThreadExecutor;)V",
        "latitude", "", "listener", "Lcom/evsavel/app/ui/tours/dialog/DestinationToursListener;",
        "Lcom/evsavel/app/ui/tours/model/TourMiniViewModel;", "longitude", "execute", "", "getLocationId", "location",
        "Lcom/evsavel/app/model/apiresults/gamification/GamificationCity;", "level", "onError", "error", "", "run",
        "EvsavelApp_evsavelRelease"})
public final class GetToursByLatLang implements Interactor {
    private String latitude;
    private String longitude;
    private DestinationToursListener<? super TourMiniViewModel> listener;
    private final ToursApiDatasource toursApiDatasource;
    private final GamificationApiDatasource gamificationApiDatasource;
    private final TourMiniMapper tourMiniMapper;
    private final MainThread mainThread;
    private final ThreadExecutor executor;

    public final void execute(String latitude, String longitude,
            DestinationToursListener<? super TourMiniViewModel> listener) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.listener = listener;
        executor.execute(this);
    }

    @Override
    public void run() {
        try {
            // holder so the main-thread callback sees whether the fallback search was used
            final Ref.BooleanRef usedFallback = new Ref.BooleanRef();
            usedFallback.element = false;
            String radius = gamificationApiDatasource.getConfiguration().radius;
            final GamificationCity destination = gamificationApiDatasource.getCity(latitude, longitude, radius);
            String locationId = getLocationId(destination, destination.level);
            List<TourMini> apiTours = (List<TourMini>) toursApiDatasource.getTours(locationId, destination.level, 0).a();
            if (apiTours.isEmpty()) {
                usedFallback.element = true;
                apiTours = (List<TourMini>) toursApiDatasource.getToursByLocations("",
                        String.valueOf(destination.city.id.intValue()), String.valueOf(destination.zone.ID),
                        String.valueOf(destination.country.ID)).a();
                for (TourMini tourMini : apiTours) {
                    tourMini.setCategories(CollectionsKt.emptyList());
                }
            }
            if (!apiTours.isEmpty()) {
                final List<TourMiniViewModel> tours = tourMiniMapper.map(apiTours);
                int position = 1;
                for (TourMiniViewModel tour : tours) {
                    tour.setPosition(position);
                    position++;
                }
                mainThread.post(new Runnable() {
                    @Override
                    public final void run() {
                        // raw type: the listener's element type is a wildcard
                        DestinationToursListener toursListener = listener;
                        toursListener.onSuccess(tours, destination.city.id, destination.zone.ID,
                                destination.country.ID, destination.level, usedFallback.element);
                    }
                });
            } else {
                onError(3);
            }
        } catch (ConnectionException e) {
            onError(1);
        }
    }

    private final void onError(final int error) {
        mainThread.post(new Runnable() {
            @Override
            public final void run() {
                listener.onError(error);
            }
        });
    }

    private final String getLocationId(GamificationCity location, String level) {
        return level.equals(PlaceType.CITY_ABR.getStringValue()) ? String.valueOf(location.city.id.intValue())
                : level.equals(PlaceType.ZONE_ABR.getStringValue()) ? String.valueOf(location.zone.ID)
                : String.valueOf(location.country.ID);
    }

    @Inject
    public GetToursByLatLang(ToursApiDatasource toursApiDatasource, GamificationApiDatasource gamificationApiDatasource,
            TourMiniMapper tourMiniMapper, MainThread mainThread, ThreadExecutor executor) {
        super();
        this.toursApiDatasource = toursApiDatasource;
        this.gamificationApiDatasource = gamificationApiDatasource;
        this.tourMiniMapper = tourMiniMapper;
        this.mainThread = mainThread;
        this.executor = executor;
    }
}
