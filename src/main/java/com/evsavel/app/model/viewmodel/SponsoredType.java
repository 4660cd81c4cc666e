package com.evsavel.app.model.viewmodel;

/**
 * Whether a discover place is sponsored, as its string value travels ("none", "sponsored").
 */
public enum SponsoredType {
    NONE("none"), SPONSORED("sponsored");

    private final String stringValue;

    SponsoredType(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public static SponsoredType fromStringValue(String value) {
        for (SponsoredType type : values()) {
            if (type.stringValue.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
