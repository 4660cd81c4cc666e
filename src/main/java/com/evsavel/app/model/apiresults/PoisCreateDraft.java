package com.evsavel.app.model.apiresults;

/**
 * Answer of creating a draft of a place: the draft's id.
 */
public class PoisCreateDraft {
    public Response response;

    public static class Response {
        public String status;
        public Draft DRAFT;
    }

    public static class Draft {
        public String ID;
    }
}
