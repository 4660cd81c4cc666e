package com.evsavel.app.model.apiresults.signup;

/**
 * The answer of signing up: the new user, or the message of why it failed.
 */
public class SignUpResult {
    public Response response;

    public static class Response {
        public String status;
        public String messageSignup;
        public Data data;
    }

    public static class Data {
        public UserId User;
    }

    public static class UserId {
        public String id;
    }
}
