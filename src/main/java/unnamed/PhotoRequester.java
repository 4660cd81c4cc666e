/*
 * Contract for a request carrying a user, a POI, a comment type and a text, answered through a raw
 * callback.
 */
package unnamed;

public interface PhotoRequester {
    void request(String userId, String mPoiId, String mCommentType, String mText, ApiCallback callback);
}
