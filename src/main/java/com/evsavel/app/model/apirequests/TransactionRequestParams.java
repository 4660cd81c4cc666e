package com.evsavel.app.model.apirequests;

/**
 * What a hotel or flight offer's address carries for tracking: the app, device, user and place.
 */
public class TransactionRequestParams {
    public String amplitudeDeviceId;
    public String appVersion;
    public String osName;
    public String platform;
    public String deviceBrand;
    public String deviceModel;
    public String osVersion;
    public String deviceType;
    public String section;
    public int userId;
    public String ip;
    public int cityId;
    public int zoneId;
    public int countryId;
}
