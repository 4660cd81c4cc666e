package com.evsavel.app.model.apiresults;

import com.evsavel.app.model.Like;

import java.util.List;

/**
 * The likes of a place's experiences, one item per experience in the order they were asked for.
 */
public class PoisGetLikes {
    public Response response;

    public static class Response {
        public String status;
        public List<LikesItem> likes;
    }

    public static class LikesItem {
        public List<Like> likes;
    }
}
