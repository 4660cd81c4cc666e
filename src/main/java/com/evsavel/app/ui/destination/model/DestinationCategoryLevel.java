/*
 * Names the two category levels, each carrying a lowercase string read through getStringType;
 * Companion.fromValue maps such a string back to its constant.
 */
package com.evsavel.app.ui.destination.model;

public enum DestinationCategoryLevel {
    CATEGORY("category"),
    SUBCATEGORY("subcategory");

    public static final Companion Companion = new Companion();

    private final String stringType;

    DestinationCategoryLevel(String stringType) {
        this.stringType = stringType;
    }

    public final String getStringType() {
        return this.stringType;
    }

    public static final class Companion {
        private Companion() {
        }

        public final DestinationCategoryLevel fromValue(String value) {
            // The lookup goes by constant name, so "subcategory" becomes SUBCATEGORY; a null value
            // throws NullPointerException here, and unknown text makes valueOf throw
            // IllegalArgumentException.
            String upperCase = value.toUpperCase();
            return DestinationCategoryLevel.valueOf(upperCase);
        }
    }
}
