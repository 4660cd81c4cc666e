package unnamed;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

/**
 * A group has a name and a collection of place links; getPlaceList and getPlaceSet return the same
 * collection.
 */
public class PlaceGroup extends RealmObject implements PlaceGroupContract {
    private String name;
    RealmList<PlaceLinkData> places;

    public PlaceGroup() {
    }

    /**
     * Copies the given places into a new RealmList, so later changes to the caller's list do not reach
     * this group.
     */
    public PlaceGroup(String name, List<PlaceLinkData> places) {
        this.name = name;
        this.places = new RealmList<>();
        this.places.addAll(places);
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public RealmList getPlaceSet() {
        return places;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return getName();
    }

    /**
     * Returns the stored collection itself, not a copy.
     */
    public List<PlaceLinkData> getPlaceList() {
        return getPlaceSet();
    }
}
