package com.evsavel.app.model.apiresults;

/**
 * One message of the polling server about a trip being made from the user's photos: its type, its
 * content (JSON), the trip it belongs to and whether its upload is held by the user.
 */
public class Message {

    public String type;
    public String json;
    public String tripId;
    public boolean isPaused;
    public int inProcess;
    public int fails;
}
