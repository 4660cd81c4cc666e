package com.evsavel.app.data.contest.api.model;

public class Response {

    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }
}
