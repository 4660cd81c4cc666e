package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A picture with its author and its comment.
 */
public class FullPicture {

    @SerializedName("hashcode")
    public String HASHCODE = "";

    @SerializedName("Picture")
    public Picture PICTURE = new Picture();

    @SerializedName("User")
    public UserModel USER = new UserModel();

    @SerializedName("PictureComment")
    public PictureComment PICTURE_COMMENT = new PictureComment();

    public static class PictureComment {
        public String content = "";
    }
}
