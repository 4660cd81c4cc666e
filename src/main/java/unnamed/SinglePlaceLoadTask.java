/*
 * Loads one place by id and builds a PlaceViewModel holding two link groups and its list items.
 * load stores the callback, sets the id on the injected PlaceQuery and queues this object on the
 * ThreadExecutor. run queries the repository, maps the result and posts onSuccess or onError
 * through MainThread. toPlaceModel returns null if any step inside its try block throws, and run
 * turns that null into onError.
 */
package unnamed;
import io.realm.RealmResults;

import com.evsavel.app.model.viewmodel.PlaceType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SinglePlaceLoadTask implements Interactor {
    private PlaceRepository repository;
    private ThreadExecutor threadExecutor;
    private MainThread mainThread;
    private PlaceQuery query;
    private UserAccountsRepository connectivity;
    private Callback callback;

    @Inject
    public SinglePlaceLoadTask(PlaceRepository repository, ThreadExecutor threadExecutor, MainThread mainThread, PlaceQuery query, UserAccountsRepository connectivity) {
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.mainThread = mainThread;
        this.query = query;
        this.connectivity = connectivity;
    }

    @Override
    public void run() {
        // Only the element returned by results.first() is used; an empty result posts onError.
        RealmResults<PlaceDetails> results = repository.findPlaces(query);
        if (!results.isEmpty()) {
            PlaceDetails data = results.first();
            // A null result means the mapping below threw.
            PlaceViewModel place = toPlaceModel(data);
            if (place == null) {
                mainThread.post(() -> callback.onError());
            } else {
                mainThread.post(() -> callback.onSuccess(place));
            }
        } else {
            mainThread.post(() -> callback.onError());
        }
    }

    private PlaceViewModel toPlaceModel(PlaceDetails data) {
        List<PlaceViewModel> places = new ArrayList<>();
        // Read outside the try, so an exception here is not caught and leaves run without any
        // callback.
        boolean connected = connectivity.isConnected();
        PlaceViewModel place = null;
        // Any Throwable in this block, such as a NullPointerException from a missing group, leaves
        // place null.
        try {
            PlaceGroup group1 = data.getMainGroup();
            List<LinkItem> items = new ArrayList<>();
            for (PlaceLinkData placeData : group1.getPlaceList()) {
                // Each LinkItem combines the link's own data with its type string parsed to
                // PlaceType, plus the parent place's name as the last argument.
                LinkItem item = new LinkItem(placeData.getId(), placeData.getName(), placeData.getImageUrl(), PlaceType.fromStringValue(placeData.getType()), placeData.getUrl(), placeData.getSubtitle(), data.getName());
                items.add(item);
            }
            // ItemGroup copies the items list, so the two lists are independent afterwards.
            ItemGroup group = new ItemGroup(group1.getDisplayName(), items);
            PlaceGroup group2 = data.getSecondaryGroup();
            List<LinkItem> items2 = new ArrayList<>();
            for (PlaceLinkData placeData : group2.getPlaceList()) {
                LinkItem item = new LinkItem(placeData.getId(), placeData.getName(), placeData.getImageUrl(), PlaceType.fromStringValue(placeData.getType()), placeData.getUrl(), placeData.getSubtitle(), data.getName());
                items2.add(item);
            }
            ItemGroup relatedGroup = new ItemGroup(group2.getDisplayName(), items2);
            List<PlaceItem> subItems = new ArrayList<>();
            for (PlaceItemData placeData : data.getItems()) {
                // The per-item fields come from the item data, while name and sourceId come from
                // the parent place.
                PlaceItem item = new PlaceItem(
                        placeData.getId(),
                        placeData.getType(),
                        placeData.getTitle(),
                        placeData.getImageUrl(),
                        placeData.getSubtitle(),
                        placeData.getSubtitle(),
                        placeData.getTag(),
                        placeData.isSelected(),
                        placeData.getRating(),
                        data.getName(),
                        data.getSourceId(),
                        placeData.getPosition(),
                        placeData.getLatitude(),
                        placeData.getCount(),
                        placeData.getLabel(),
                        placeData.getSubtype(),
                        placeData.getCategory(),
                        placeData.getNote(),
                        placeData.getExtra1(),
                        placeData.getExtra2());
                // Every item's highlighted flag is set to the connectivity state read above.
                item.setHighlighted(connected);
                subItems.add(item);
            }
            // The group constructor creates the items list that addItems needs. The place's name
            // is stored as the view model's source.
            place = new PlaceViewModel(data.getId(), group, relatedGroup, data.getType(), data.getName());
            place.addItems(subItems);
            places.add(place);
        } catch (Throwable ignored) {

        }
        return place;
    }

    public void load(String placeId, Callback origin) {
        this.callback = origin;
        // The injected query is changed here and read later by run on the executor thread.
        query.setPlaceId(placeId);
        threadExecutor.execute(this);
    }

    public interface Callback {
        void onError();

        void onSuccess(PlaceViewModel place);
    }

}
