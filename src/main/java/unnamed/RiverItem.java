package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.viewmodel.PlaceType;

/**
 * One item of a river (a place, a list or a destination), as the API sends it.
 */
public class RiverItem implements RiverListItem {

    private String id;
    private String title;
    private String subtitle;
    private String picture;
    private String avatar;
    private String color;
    private String type;
    private boolean saved;
    @SerializedName("save_button")
    private boolean saveButton;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getName() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPicture() {
        return picture;
    }

    public String getPictureUrl() {
        return picture;
    }

    public String getAvatarUrl() {
        return avatar;
    }

    /**
     * The item's colour ("#rrggbb"); grey when it has none.
     */
    public int getColor() {
        return TextUtils.isEmpty(color) ? Color.GRAY : Color.parseColor(color);
    }

    public PlaceType getType() {
        return PlaceType.fromStringValue(type);
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public boolean hasSaveButton() {
        return saveButton;
    }
}
