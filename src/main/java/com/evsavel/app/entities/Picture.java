/*
 * Carries the data of one remote picture, including its URLs, author, description and comment
 * count, and lets Android pass it between components as a Parcelable.
 */
package com.evsavel.app.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Picture implements Parcelable {

	public String id = "";
	public String user_id = "";
	public String poi_id = "";
	public String url = "";
	public String url_thumbnail = "";
	public String deeplink = "";
	public String comments_count = "";
	public String description = "";
	public String user_name = "";
	public String user_avatar = "";
	
	public Picture(){}
	
	/**
	 * Reads the ten strings in exactly the order writeToParcel writes them; changing either order
	 * swaps the fields.
	 */
	private Picture(Parcel in) {
        id = in.readString(); user_id = in.readString(); poi_id = in.readString(); url = in.readString(); url_thumbnail = in.readString(); deeplink = in.readString(); comments_count = in.readString(); description = in.readString(); user_name = in.readString(); user_avatar = in.readString();
    }
 
    public int describeContents() { return 0; }
 
    public void writeToParcel(Parcel out, int flags) {
    	out.writeString(id); out.writeString(user_id); out.writeString(poi_id); out.writeString(url); out.writeString(url_thumbnail); out.writeString(deeplink); out.writeString(comments_count); out.writeString(description); out.writeString(user_name); out.writeString(user_avatar);
    }
 
    /**
     * Android uses this creator to rebuild a Picture, or an array of them, from a Parcel.
     */
    public static final Parcelable.Creator<Picture> CREATOR = new Parcelable.Creator<Picture>() {
            public Picture createFromParcel(Parcel in) { return new Picture(in); }
			public Picture[] newArray(int size) { return new Picture[size]; }
    };
	
	
}
