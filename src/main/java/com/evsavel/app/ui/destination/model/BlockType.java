/*
 * Names the three block kinds, each with a lowercase string that toString returns;
 * Companion.fromValue turns such a string back into its constant.
 */
package com.evsavel.app.ui.destination.model;

public enum BlockType {
    GRID("grid"),
    RIVER("river"),
    DOWNLOAD("download");

    public static final Companion Companion = new Companion();

    private final String stringType;

    BlockType(String stringType) {
        this.stringType = stringType;
    }

    @Override
    public String toString() {
        return this.stringType;
    }

    public static final class Companion {
        private Companion() {
        }

        public final BlockType fromValue(String value) {
            // Any casing works, so "River" gives RIVER; text matching no constant name makes
            // valueOf throw IllegalArgumentException.
            String upperCase = value.toUpperCase();
            return BlockType.valueOf(upperCase);
        }
    }
}
