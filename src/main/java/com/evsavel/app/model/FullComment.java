package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * An experience (comment) on a POI with its author and pictures.
 */
public class FullComment {

    @SerializedName("Comment")
    public CommentModel COMMENT = new CommentModel();

    @SerializedName("User")
    public UserModel USER = new UserModel();

    /** Set by the translation call: the place of this experience in the list and its text. */
    public int POSITON = 0;

    public String TRANSLATED_TEXT = "";

    @SerializedName("Pictures")
    public List<Picture> PICTURES = new ArrayList<Picture>();
}
