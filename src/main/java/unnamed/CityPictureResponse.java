/*
 * Gson target for a city entry with its picture: the JSON keys City and Picture map to nested id,
 * name and hashcode fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class CityPictureResponse {

    @SerializedName("City")
    public CityInfo city;
    @SerializedName("Picture")
    public PictureInfo picture;

    public class CityInfo {
        @SerializedName("id")
        public Integer id;
        @SerializedName("name")
        public String cityName;
    }

    public class PictureInfo {
        @SerializedName("hashcode")
        public String hashcode;
    }
}
