/*
 * Fetches POI pictures and picture comments through the controller carried by a request, and posts
 * new comments, turning API results into app models. Each network method first checks the
 * connection through BaseRepository. When the device is offline, or the response lacks the needed
 * parts, the method returns null, or false for addComment, so callers must handle those values.
 * cachePictures records the request under its cache keys.
 */
package unnamed;

import com.evsavel.app.base.repository.BaseRepository;
import com.evsavel.app.model.FullPicture;
import com.evsavel.app.model.PictureComment;
import com.evsavel.app.model.PicturesList;
import com.evsavel.app.model.PoiPicture;
import com.evsavel.app.model.apiresults.AddPictureComments;
import com.evsavel.app.model.apiresults.GetPictureComments;
import com.evsavel.app.model.apiresults.PoisGetPictures;
import com.evsavel.app.requests.RepositoryRequest;
import com.evsavel.app.requests.controller.MediaController;
import com.evsavel.app.requests.controller.PoisController;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PictureRepository extends BaseRepository {

    @Inject
    public PictureRepository() {
    }

    public PicturesList getPictures2(RepositoryRequest response) {
        if (haveInternetConnection()) {
            // The request's controller must be a PoisController; any other type fails this cast
            // with a ClassCastException.
            PoisGetPictures pictures = ((PoisController) response.controller).getPictures();

            // Every link down to the PICTURES list is checked, so a partial response gives null
            // rather than an exception.
            if (pictures != null && pictures.response != null && pictures.response.data != null &&
                    pictures.response.data.PICTURES != null) {
                return toPicturesList(pictures);
            }
        }

        return null;
    }

    private PicturesList toPicturesList(PoisGetPictures data) {
        PicturesList res = new PicturesList();
        res.pictures = new ArrayList<>();
        // totalPictures counts only the pictures in this response; for example, a reply with 12
        // entries sets it to 12.
        res.totalPictures = data.response.data.PICTURES.size();
        for (FullPicture pic : data.response.data.PICTURES) {
            // ImageUrlBuilder turns each entry's hashcode into an image URL. The id, comment
            // count, deeplink and user fields are copied as they are.
            res.pictures.add(new PoiPicture(pic.PICTURE.ID,
                    ImageUrlBuilder.getPictureUrl(pic.PICTURE.HASHCODE),
                    pic.PICTURE.COMMENTS_COUNT,
                    pic.PICTURE.DEEPLINK,
                    pic.USER.ID,
                    pic.USER.NAME,
                    pic.USER.AVATAR));
        }
        return res;
    }

    public void cachePictures(RepositoryRequest request) {
        // Builds a CacheEntry from the context and the request's cache name and parameter keys,
        // then calls update on it.
        new CacheEntry(context, request.cacheNameKey, request.cacheParamsKey).update();
    }

    public List<PictureComment> getComments(RepositoryRequest response) {
        if (haveInternetConnection()) {
            // Here the request's controller must be a MediaController.
            GetPictureComments pictures = ((MediaController) response.controller).getPictureComments();

            if (pictures != null && pictures.response != null && pictures.response.DATA != null) {
                return toCommentList(pictures);
            }
        }

        return null;
    }

    private List<PictureComment> toCommentList(GetPictureComments data) {
        List<PictureComment> res = new ArrayList<>();
        for (GetPictureComments.FullPictureComment pic : data.response.DATA) {
            res.add(new PictureComment(pic.PICTURE_COMMENT.content,
                    pic.USER.ID,
                    pic.USER.NAME,
                    pic.USER.AVATAR));
        }
        return res;
    }

    public Boolean addComment(RepositoryRequest response) {
        if (haveInternetConnection()) {
            AddPictureComments pictures = ((MediaController) response.controller).addPictureComments();

            // Success is judged only by a non-null comment id in the response, so the returned
            // Boolean is never null.
            if (pictures != null && pictures.response != null && pictures.response.comment_id != null) {
                return true;
            }
        }

        return false;
    }


}
