package com.evsavel.app.model.viewmodel;

/**
 * What the user has done with a list: saved it, downloaded it (or is downloading it), and whether
 * it is a destination's list or a sponsored one.
 */
public class ListStatus {
    public boolean isSaved;
    public boolean isDownloaded;
    public boolean isDownloading;
    public boolean finishDownloaded;
    public boolean isListFromDestination;
    public boolean isSponsored;
}
