package com.evsavel.app.model.apiresults.getuser;

/**
 * The answer of asking for a user: the user's data.
 */
public class GetUser {
    public Response response;

    public static class Response {
        public String status;
        public GetUserData data;
    }
}
