package com.evsavel.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place shown on a map: a POI or a list, with its position, picture hashcode (or address), the
 * city it is in and, around the user, its distance.
 */
public class PoiMapViewModel implements Parcelable {
    public String distance;
    public String name;
    public String imageHashcode;
    public String id;
    public float latitude;
    public float longitude;
    public String type;
    public String city;

    public PoiMapViewModel(String distance, String name, String imageHashcode, String id, float latitude,
                           float longitude, String type, String city) {
        this.distance = distance;
        this.name = name;
        this.imageHashcode = imageHashcode;
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
        this.city = city;
    }

    protected PoiMapViewModel(Parcel in) {
        distance = in.readString();
        name = in.readString();
        imageHashcode = in.readString();
        id = in.readString();
        latitude = in.readFloat();
        longitude = in.readFloat();
        type = in.readString();
        city = in.readString();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(distance);
        dest.writeString(name);
        dest.writeString(imageHashcode);
        dest.writeString(id);
        dest.writeFloat(latitude);
        dest.writeFloat(longitude);
        dest.writeString(type);
        dest.writeString(city);
    }

    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<PoiMapViewModel> CREATOR = new Creator<PoiMapViewModel>() {
        @Override public PoiMapViewModel createFromParcel(Parcel in) {
            return new PoiMapViewModel(in);
        }

        @Override public PoiMapViewModel[] newArray(int size) {
            return new PoiMapViewModel[size];
        }
    };
}
