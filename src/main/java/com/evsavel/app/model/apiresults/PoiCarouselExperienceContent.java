package com.evsavel.app.model.apiresults;

import java.util.List;

/**
 * The server's answer for one place of the rating carousel: the user's comment, stars and
 * pictures of it (CarouselController.getPoiExperienceContent).
 */
public class PoiCarouselExperienceContent {

    public String comment;
    public String rating;
    public List<PoiCarouselPicture> pictures;

    public static class PoiCarouselPicture {
        public String url;
        public String localReference;
        public boolean needToUpload;
    }
}
