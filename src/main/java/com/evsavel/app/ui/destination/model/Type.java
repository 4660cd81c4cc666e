/*
 * Lists the destination item types, each with a lowercase string that toString returns, so name()
 * and toString() differ. Companion.fromValue, also reachable as the static Type.fromValue, turns
 * that string back into its constant.
 */
package com.evsavel.app.ui.destination.model;

public enum Type {
    ZONE("zone"),
    CITY("city"),
    C("c"),
    LOCATION("location"),
    POI("poi"),
    EAT("eat"),
    LIST("list"),
    CUSTOM_LIST("custom_list"),
    ACTIVITY("activity"),
    BRICKS("bricks"),
    CUSTOM("custom");

    public static final Companion Companion = new Companion();

    private final String stringType;

    Type(String stringType) {
        this.stringType = stringType;
    }

    @Override
    public String toString() {
        return this.stringType;
    }

    /**
     * Companion.fromValue, as a static member for the Kotlin callers.
     */
    public static Type fromValue(String value) {
        return Companion.fromValue(value);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Type fromValue(String value) {
            // Each string is its constant name in lowercase, so "custom_list" uppercases to
            // CUSTOM_LIST; text matching no constant makes valueOf throw IllegalArgumentException.
            String upperCase = value.toUpperCase();
            return Type.valueOf(upperCase);
        }
    }
}
