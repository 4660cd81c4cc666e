package com.evsavel.app.model.apiresults.getuser;

/**
 * The answer of signing in with a social network: the user it belongs to.
 */
public class SocialConnect {
    public Response response;

    public static class Response {
        public String status;
        public GetUserData data;
    }
}
