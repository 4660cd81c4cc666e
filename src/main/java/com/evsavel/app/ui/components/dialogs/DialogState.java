package com.evsavel.app.ui.components.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a DialogActivity shows: a title and a message. It travels in the activity's intent.
 */
public class DialogState implements Parcelable {

    private final String title;
    private final String message;

    public DialogState(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeString(message);
    }

    public static final Creator<DialogState> CREATOR = new Creator<DialogState>() {
        @Override public DialogState createFromParcel(Parcel in) {
            return new DialogState(in.readString(), in.readString());
        }

        @Override public DialogState[] newArray(int size) {
            return new DialogState[size];
        }
    };
}
