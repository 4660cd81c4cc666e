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

    /**
     * Every stored message, paused or in process too.
     */
    public synchronized ArrayList<Message> getAllMessages() {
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

    /**
     * The stored messages that are not held by the user.
     */
    public synchronized ArrayList<Message> getStoredMessages() {
        ArrayList<Message> messages = new ArrayList<>();
        for (Message message : getAllMessages()) {
            if (!message.isPaused) {
                messages.add(message);
            }
        }
        return messages;
    }

    /**
     * The stored messages still to dispatch: not held and not in process.
     */
    public synchronized ArrayList<Message> getPendingMessages() {
        ArrayList<Message> messages = new ArrayList<>();
        for (Message message : getStoredMessages()) {
            if (message.inProcess != 1) {
                messages.add(message);
            }
        }
        return messages;
    }

    public int countPendingMessages() {
        return getPendingMessages().size();
    }

    /**
     * The original pictures still to upload (stored upload_original messages, held ones too).
     */
    public synchronized int countPendingOriginals() {
        int count = 0;
        for (Message message : getAllMessages()) {
            if ("upload_original".equals(message.type)) {
                count++;
            }
        }
        return count;
    }

    public synchronized boolean hasPendingOriginals(String tripId) {
        for (Message message : getMessages(tripId)) {
            if ("upload_original".equals(message.type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps a message that came from the server; one already stored (same id) stays as it is.
     */
    public synchronized void saveMessage(Message message) {
        ArrayList<Message> messages = getAllMessages();
        if (indexOf(messages, message) < 0) {
            messages.add(message);
            preferences.putString(KEY, gson.toJson(messages));
        }
    }

    public synchronized void updateMessage(Message message) {
        ArrayList<Message> messages = getAllMessages();
        int index = indexOf(messages, message);
        if (index >= 0) {
            messages.set(index, message);
            preferences.putString(KEY, gson.toJson(messages));
        }
    }

    public synchronized void deleteMessage(Message message) {
        ArrayList<Message> messages = getAllMessages();
        int index = indexOf(messages, message);
        if (index >= 0) {
            messages.remove(index);
            preferences.putString(KEY, gson.toJson(messages));
        }
    }

    private static int indexOf(ArrayList<Message> messages, Message message) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).id != null && messages.get(i).id.equals(message.id)) {
                return i;
            }
        }
        return -1;
    }
}
