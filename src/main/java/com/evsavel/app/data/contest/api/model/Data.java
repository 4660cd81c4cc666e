package com.evsavel.app.data.contest.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One contest module: its name, the days it runs (date_on to date_off) and its config_value.
 */
public class Data {

    private String name;
    @SerializedName("date_on")
    private Date dateOn;
    @SerializedName("date_off")
    private Date dateOff;
    @SerializedName("config_value")
    private Config_value configValue;

    public String getName() {
        return name;
    }

    public Date getDateOn() {
        return dateOn;
    }

    public Date getDateOff() {
        return dateOff;
    }

    public Config_value getConfigValue() {
        return configValue;
    }
}
