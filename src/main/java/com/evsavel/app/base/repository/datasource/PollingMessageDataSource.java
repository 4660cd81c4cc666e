package com.evsavel.app.base.repository.datasource;

import com.evsavel.app.model.apiresults.Message;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The polling messages kept on the device (as JSON in the app's preferences), in the order they
 * came.
 */
public class PollingMessageDataSource {

    private static final String KEY = "polling_messages";

    private final SharedPreferenceManager preferences;
    private final Gson gson = new Gson();

    @Inject
    public PollingMessageDataSource(SharedPreferenceManager preferences) {
        this.preferences = preferences;
    }

    private ArrayList<Message> getAllMessages() {
        ArrayList<Message> messages = gson.fromJson(preferences.getString(KEY, "[]"),
                new TypeToken<ArrayList<Message>>() {}.getType());
        return messages == null ? new ArrayList<Message>() : messages;
    }

    /**
     * The stored messages of one trip.
     */
    public synchronized ArrayList<Message> getMessages(String tripId) {
        ArrayList<Message> messages = new ArrayList<>();
        for (Message message : getAllMessages()) {
            if (message.tripId != null && message.tripId.equals(tripId)) {
                messages.add(message);
            }
        }
        return messages;
    }

    /**
     * Holds (or lets go on) the uploads of one trip.
     */
    public synchronized void setTripPaused(String tripId, boolean paused) {
        ArrayList<Message> messages = getAllMessages();
        for (Message message : messages) {
            if (message.tripId != null && message.tripId.equals(tripId)) {
                message.isPaused = paused;
            }
        }
        preferences.putString(KEY, gson.toJson(messages));
    }
}
