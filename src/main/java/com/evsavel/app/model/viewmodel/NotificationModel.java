package com.evsavel.app.model.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One notification: received by push or saved to show later (trigger_date_notification, in
 * milliseconds). type decides which notification class shows it; the other fields are what those
 * classes read. Passed to the screen it opens as the notification_lifecycle extra.
 */
public class NotificationModel implements Parcelable {

    public int id;
    public String type;
    public String element_id;
    public String message;
    public long trigger_date_notification;
    public String trackingKey;
    public String user_avatar;
    public String big_image;
    public String tripId;
    public String poiId;
    public String contestInfo;

    public NotificationModel() {
    }

    protected NotificationModel(Parcel in) {
        id = in.readInt();
        type = in.readString();
        element_id = in.readString();
        message = in.readString();
        trigger_date_notification = in.readLong();
        trackingKey = in.readString();
        user_avatar = in.readString();
        big_image = in.readString();
        tripId = in.readString();
        poiId = in.readString();
        contestInfo = in.readString();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(type);
        dest.writeString(element_id);
        dest.writeString(message);
        dest.writeLong(trigger_date_notification);
        dest.writeString(trackingKey);
        dest.writeString(user_avatar);
        dest.writeString(big_image);
        dest.writeString(tripId);
        dest.writeString(poiId);
        dest.writeString(contestInfo);
    }

    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<NotificationModel> CREATOR = new Creator<NotificationModel>() {
        @Override public NotificationModel createFromParcel(Parcel in) {
            return new NotificationModel(in);
        }

        @Override public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };
}
