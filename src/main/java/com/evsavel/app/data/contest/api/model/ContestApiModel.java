package com.evsavel.app.data.contest.api.model;

/**
 * The running contest as the contest module call answers it: {"response": {"status", "data"}}.
 */
public class ContestApiModel {

    private Response response;

    public Response getResponse() {
        return response;
    }
}
