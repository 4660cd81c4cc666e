/*
 * Holds an integer range and a selected value, and passes it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order (max, then
 * min, then selected), which differs from the public constructor's order of min, max, selected.
 */
package com.evsavel.app.features.inspirator.filter.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DataRange implements Parcelable{

    public int maxValue;
    public int minValue;
    public int selectedValue;

    /**
     * Nothing checks that selectedValue lies between minValue and maxValue.
     */
    public DataRange(int minValue, int maxValue, int selectedValue) {
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.selectedValue = selectedValue;
    }

    /**
     * Reads in write order. Because all three fields are ints, swapping any two reads would
     * exchange their values silently.
     */
    protected DataRange(Parcel in) {
        maxValue = in.readInt();
        minValue = in.readInt();
        selectedValue = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxValue);
        dest.writeInt(minValue);
        dest.writeInt(selectedValue);
    }

    public static final Parcelable.Creator<DataRange> CREATOR = new Parcelable.Creator<DataRange>() {
        @Override
        public DataRange createFromParcel(Parcel in) {
            return new DataRange(in);
        }

        @Override
        public DataRange[] newArray(int size) {
            return new DataRange[size];
        }
    };

    @Override
    public String toString() {
        return "DataRange{" +
                "maxValue=" + maxValue +
                ", minValue=" + minValue +
                ", selectedValue=" + selectedValue +
                '}';
    }
}
