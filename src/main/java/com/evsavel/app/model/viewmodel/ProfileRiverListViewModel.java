package com.evsavel.app.model.viewmodel;

/**
 * A saved list in a profile river.
 */
public class ProfileRiverListViewModel extends ProfileRiverViewModel {
}
