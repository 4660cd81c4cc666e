package com.evsavel.app.ui.destination.map.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of a destination section shown on the map: its id, title, picture, kind and position.
 */
public class MapItem implements Parcelable {
    private final String id;
    private final String title;
    private final String image;
    private final MapItemType type;
    private final double latitude;
    private final double longitude;

    public MapItem(String id, String title, String image, MapItemType type, double latitude, double longitude) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    protected MapItem(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), MapItemType.valueOf(in.readString()),
                in.readDouble(), in.readDouble());
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public MapItemType getType() {
        return type;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(type.name());
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<MapItem> CREATOR = new Creator<MapItem>() {
        @Override public MapItem createFromParcel(Parcel in) {
            return new MapItem(in);
        }

        @Override public MapItem[] newArray(int size) {
            return new MapItem[size];
        }
    };
}
