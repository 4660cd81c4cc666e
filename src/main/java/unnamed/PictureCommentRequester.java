/*
 * Contract for adding a comment text to a picture; no result is returned to the caller.
 */
package unnamed;

public interface PictureCommentRequester {
    void addComment(String cityName, int pictureId, String commentText, String mUserId);
}
