package com.evsavel.app.model.apiresults;

/**
 * One message of the polling server about a trip being made from the user's photos: its type, its
 * content (JSON), the trip it belongs to and whether its upload is held by the user.
 */
public class Message {

    public String id;
    public String type;
    public String json;
    public String tripId;
    public boolean isPaused;
    public int inProcess;
    public int fails;

    /**
     * The content (json) of most messages: the trip, the server's picture (id) and the gallery
     * picture it was made from (localReference), and what the message changes: a name, a place,
     * the trip a picture goes to or that was merged in, the dates (seconds), the statistics, the url.
     */
    public static class MessageContent {
        public String tripId;
        public String id;
        public String localReference;
        public String name;
        public String poiId;
        public String toTripId;
        public String url;
        public String statistics;
        public long departureTime;
        public long arrivalTime;
    }

    /**
     * The content of total_images_upload: how many pictures the upload will send.
     */
    public static class TotalImagesUploadMessage {
        public int totalImages;
    }

    /**
     * The content of process_completed: the last trip that the server made, null when none.
     */
    public static class ProcessCompleteMessage {
        public String lastTripId;
    }
}
