/*
 * Holds one user comment on a place and lets it travel between components as a Parcelable. The
 * parcel constructor reads the nine scalar fields in exactly the order writeToParcel writes them.
 * The User field is not written to the parcel, so a Comment rebuilt from a parcel holds a new
 * empty User.
 */
package com.evsavel.app.entities;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evsavel.app.utilities.Utilities;

public class Comment implements Parcelable {

    public String id = "";
    public String poi_id = "";
    public String user_id = "";
    public String total_score = "";
    public String content = "";
    public String title = "";
    public String translated_text = "";
    public String post_time = "";
    public int position = 0;

    /**
     * Not part of the parcel; rebuilt comments get this default instance.
     */
    public User User = new User();

    public Comment() {
        // empty constructor
    }

    /**
     * Read order must match writeToParcel field for field, with position last as an int;
     * reordering either side shifts every value.
     */
    private Comment(Parcel in) {
        this.id = in.readString();
        this.poi_id = in.readString();
        this.user_id = in.readString();
        this.total_score = in.readString();
        this.content = in.readString();
        this.title = in.readString();
        this.translated_text = in.readString();
        this.post_time = in.readString();
        this.position = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Logs only the three identifier fields, not the text or score.
     */
    public void log() {
        Utilities.log("{" +
                "\n  id: " + id +
                "\n  poi_id: " + poi_id +
                "\n  user_id: " + user_id +
                "\n}");
    }

    public void setOnDatabase(Context mContext) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.poi_id);
        dest.writeString(this.user_id);
        dest.writeString(this.total_score);
        dest.writeString(this.content);
        dest.writeString(this.title);
        dest.writeString(this.translated_text);
        dest.writeString(this.post_time);
        dest.writeInt(this.position);
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the private parcel
     * constructor.
     */
    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
