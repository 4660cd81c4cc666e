package com.evsavel.app.model.apiresults;

/**
 * A ticket to upload one file of a draft: where to send it and the ticket to send with it.
 */
public class GetMediaTicket {
    public Response response;

    public static class Response {
        public String status;
        public Ticket TICKET;
    }

    public static class Ticket {
        public String TICKET;
        public String UPLOAD_URL;
    }
}
