package com.evsavel.app.model.apiresults;

/**
 * The answer of uploading a file: its status ("ok" when stored).
 */
public class UploadResult {
    public Response response;

    public static class Response {
        public String status;
        public String hashcode;
    }
}
