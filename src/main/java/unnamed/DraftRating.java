package unnamed;

import io.realm.RealmObject;

/**
 * A place rating kept on the device while the user is logged out (SaveDraft): the stars, the
 * section it was written from (its ordinal), the place, the text and the pictures as Gson JSON.
 */
public class DraftRating extends RealmObject {

    private int rating;
    private int sectionOrdinal;
    private String poiId;
    private String poiName;
    private String text;
    private String draftId;
    private String picturesJson;
    private String url;
    private String parentId;

    public DraftRating() {
    }

    public DraftRating(int rating, int sectionOrdinal, String poiId, String poiName, String text, String draftId,
                       String picturesJson, String url, String parentId) {
        this.rating = rating;
        this.sectionOrdinal = sectionOrdinal;
        this.poiId = poiId;
        this.poiName = poiName;
        this.text = text;
        this.draftId = draftId;
        this.picturesJson = picturesJson;
        this.url = url;
        this.parentId = parentId;
    }
}
