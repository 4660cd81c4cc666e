/*
 * View data for a place, built in one of two ways. The group constructor takes an id, two
 * ItemGroups, a type and a name, which it stores as source, and creates only the items list. The
 * detail constructor takes contact fields, the sponsored type, a description and an image, and
 * creates only subItems. The type and sponsored values are kept as strings and parsed in their
 * getters.
 */
package unnamed;

import com.evsavel.app.model.viewmodel.PlaceType;
import com.evsavel.app.model.viewmodel.SponsoredType;

import java.util.ArrayList;
import java.util.List;

public class PlaceViewModel {
    private String id;
    List<PlaceItem> items;
    private String name;
    private String address;
    private String zone;
    private String city;
    private String phone;
    private String website;
    private String description;
    private String imageUrl;
    private String category;
    private String sponsored;
    private String source;
    private ItemGroup mainGroup, secondaryGroup;
    private String type;
    private List<PlaceItem> subItems;

    public PlaceViewModel() {

    }

    public PlaceViewModel(String id, ItemGroup group, ItemGroup group2, PlaceType type, String name) {
        this.id = id;
        this.mainGroup = group;
        this.secondaryGroup = group2;
        this.type = type.getStringValue();
        // The name argument goes into source, so getName returns null for objects built here.
        this.source = name;
        // Only items is created here, so addItems needs this constructor and subItems stays null.
        items = new ArrayList<>();
    }

    public PlaceViewModel(String id, String name, String address, String zone,
                          String city, String phone, String category, String website, PlaceType type,
                          SponsoredType sponsoredType, String source, String description, String imageUrl) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.zone = zone;
        this.phone = phone;
        this.city = city;
        this.category = category;
        this.website = website;
        this.type = type.getStringValue();
        // A null sponsoredType throws NullPointerException here.
        this.sponsored = sponsoredType.getStringValue();
        this.source = source;
        this.description = description;
        this.imageUrl = imageUrl;
        // Only subItems is created here, so addSubItems needs this constructor and items stays
        // null.
        subItems = new ArrayList<>();
    }

    public String getId() {
        return id;
    }

    /**
     * Throws NullPointerException on an object whose items list was never created, which means the
     * detail or no-argument constructor.
     */
    public void addItems(List<PlaceItem> items) {
        this.items.addAll(items);
    }

    public void addSubItems(List<PlaceItem> items) {
        this.subItems.addAll(items);
    }

    public List<PlaceItem> getSubItems() {
        return subItems;
    }

    public ItemGroup getMainGroup() {
        return mainGroup;
    }

    public ItemGroup getSecondaryGroup() {
        return secondaryGroup;
    }

    public PlaceType getType() {
        return PlaceType.fromStringValue(this.type);
    }


    public List<PlaceItem> getItems() {
        return items;
    }

    public String getSource() {
        return source;
    }

    /**
     * Parsed from the stored string on each call.
     */
    public SponsoredType getSponsoredType() {
        return SponsoredType.fromStringValue(sponsored);
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getZone() {
        return zone;
    }
}
