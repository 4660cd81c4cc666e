package com.evsavel.app.model.apiresults.validateuser;

/**
 * The answer of checking a user name and password: whether they match, and whose they are.
 */
public class ValidateUserLoginResult {
    public Response response;

    public static class Response {
        public String status;
        public Data data;
    }

    public static class Data {
        public boolean valid;
        public String userId;
    }
}
