package com.evsavel.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The place an experience is written about: an existing place (with its id) or a new one (its
 * name, address and position).
 */
public class PoiSelectorElement implements Parcelable {
    public String poiId;
    public String poiName;
    public String poiAddress;
    public String poiUrl;
    public String cityId;
    public double latitude;
    public double longitude;

    public PoiSelectorElement() {
    }

    protected PoiSelectorElement(Parcel in) {
        poiId = in.readString();
        poiName = in.readString();
        poiAddress = in.readString();
        poiUrl = in.readString();
        cityId = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(poiId);
        dest.writeString(poiName);
        dest.writeString(poiAddress);
        dest.writeString(poiUrl);
        dest.writeString(cityId);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<PoiSelectorElement> CREATOR = new Creator<PoiSelectorElement>() {
        @Override public PoiSelectorElement createFromParcel(Parcel in) {
            return new PoiSelectorElement(in);
        }

        @Override public PoiSelectorElement[] newArray(int size) {
            return new PoiSelectorElement[size];
        }
    };
}
