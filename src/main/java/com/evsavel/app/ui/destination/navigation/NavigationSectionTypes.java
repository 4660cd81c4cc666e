/*
 * Enumerates the kinds of navigation section, each paired with a lowercase string exposed by
 * getStringType rather than toString, so toString still yields the constant name.
 * Companion.fromValue maps such a string back to its constant.
 */
package com.evsavel.app.ui.destination.navigation;

public enum NavigationSectionTypes {
    ACTIVITY_CATEGORY("activity_category"),
    CATEGORY("category"),
    SUBCATEGORY("subcategory"),
    EXTRACATEGORY("extracategory"),
    LIST("list"),
    ACTIVITIES("activities"),
    POI("poi"),
    ACTIVITY("activity"),
    CUSTOM("custom"),
    EXTERNAL_ACTIVITIES("external_activities"),
    SUBLOCATIONS("sublocations"),
    FAKE("fake"),
    LOCATIONS_RELATED("locations_related"),
    LISTS_RELATED("lists_related"),
    POPULAR("popular"),
    EAT("eat"),
    TOSEE("tosee"),
    SLEEP("sleep"),
    TODO("todo"),
    SLEEP_ALL("sleep_all"),
    HOTELS("hotels"),
    EAT_POI("eat_poi");

    public static final Companion Companion = new Companion();

    private final String stringType;

    NavigationSectionTypes(String stringType) {
        this.stringType = stringType;
    }

    public final String getStringType() {
        return this.stringType;
    }

    public static final class Companion {
        private Companion() {
        }

        public final NavigationSectionTypes fromValue(String value) {
            // Every string is the lowercase of its constant name, so fromValue(x.getStringType())
            // returns x: "eat_poi" gives EAT_POI. Text with no matching constant, such as "eat
            // poi", makes valueOf throw IllegalArgumentException.
            String upperCase = value.toUpperCase();
            return NavigationSectionTypes.valueOf(upperCase);
        }
    }
}
