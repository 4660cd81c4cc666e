package com.evsavel.app.core.notifications;

/**
 * A push whose data lacks what a notification needs (title, trigger id or deep link).
 */
public class UnknownNotificationException extends Exception {
    public UnknownNotificationException(String message) {
        super(message);
    }
}
