/*
 * Describes the JSON reply of a destination text search as classes that Gson maps. The root holds
 * a Response with status and code strings and a Data body. Data holds the level fields plus the
 * Country, City and Zone records, geocode, categories, pictures, background picture and booking
 * offer. Every field carries @Expose, so the mapping also works with a Gson instance that skips
 * unexposed fields. None of the classes has methods, so callers read the objects directly and must
 * expect null for any object the reply leaves out.
 */
package com.evsavel.app.model.apiresults;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetDestinationByText {

    /**
     * Null when the reply has no response key, so check it before reaching for data.
     */
    @Expose
    @SerializedName("response")
    public Response response;


    /**
     * Zone, Country and City share one naming scheme: a base name, a new_name and a translated
     * marker, each repeated once per language suffix es, en, fr, de, pt and it. All values are
     * kept as strings.
     */
    public class Zone {
        /**
         * The id arrives as a string here, so a caller that needs a number must parse it.
         */
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("new_name")
        public String newName;
        /**
         * The translated marker is text, not a boolean, so callers compare it as a string.
         */
        @Expose
        @SerializedName("translated")
        public String translated;
        /**
         * Per-language copies of name. A caller picks one by suffix and needs its own fallback
         * when that copy is null.
         */
        @Expose
        @SerializedName("name_es")
        public String nameEs;
        @Expose
        @SerializedName("name_en")
        public String nameEn;
        @Expose
        @SerializedName("name_fr")
        public String nameFr;
        @Expose
        @SerializedName("name_de")
        public String nameDe;
        @Expose
        @SerializedName("name_pt")
        public String namePt;
        @Expose
        @SerializedName("name_it")
        public String nameIt;
        /**
         * Per-language copies of new_name, parallel to the name_ fields above.
         */
        @Expose
        @SerializedName("new_name_es")
        public String newNameEs;
        @Expose
        @SerializedName("new_name_en")
        public String newNameEn;
        @Expose
        @SerializedName("new_name_fr")
        public String newNameFr;
        @Expose
        @SerializedName("new_name_de")
        public String newNameDe;
        @Expose
        @SerializedName("new_name_pt")
        public String newNamePt;
        @Expose
        @SerializedName("new_name_it")
        public String newNameIt;
        /**
         * Per-language copies of the translated marker, one per suffix like the name fields.
         */
        @Expose
        @SerializedName("translated_es")
        public String translatedEs;
        @Expose
        @SerializedName("translated_en")
        public String translatedEn;
        @Expose
        @SerializedName("translated_fr")
        public String translatedFr;
        @Expose
        @SerializedName("translated_de")
        public String translatedDe;
        @Expose
        @SerializedName("translated_pt")
        public String translatedPt;
        @Expose
        @SerializedName("translated_it")
        public String translatedIt;
    }

    public class Response {
        /**
         * status and code are plain strings that nothing here checks. Callers decide from them
         * whether data is usable.
         */
        @Expose
        @SerializedName("status")
        public String status;
        @Expose
        @SerializedName("code")
        public String code;
        @Expose
        @SerializedName("data")
        public Data data;
    }

    /**
     * As in the model's Pictures wrapper, the JSON Pictures object carries one Picture, not a
     * list.
     */
    public class Pictures {
        @Expose
        @SerializedName("Picture")
        public Picture picture;
    }

    /**
     * Counts, flags and ids such as views_count, starred and poi_id are all strings.
     */
    public class Picture {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("starred")
        public String starred;
        @Expose
        @SerializedName("url")
        public String url;
        @Expose
        @SerializedName("url_thumbnail")
        public String urlThumbnail;
        /**
         * hashcode is the JSON value of that key and has no link to Java's hashCode.
         */
        @Expose
        @SerializedName("hashcode")
        public String hashcode;
        @Expose
        @SerializedName("views_count")
        public String viewsCount;
        @Expose
        @SerializedName("description")
        public String description;
        @Expose
        @SerializedName("base_color")
        public String baseColor;
        @Expose
        @SerializedName("poi_id")
        public String poiId;
        @Expose
        @SerializedName("base_uri_name")
        public String baseUriName;
        @Expose
        @SerializedName("deeplink")
        public String deeplink;
    }

    /**
     * Same naming fields as Zone, with iso2 added.
     */
    public class Country {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("name")
        public String name;
        /**
         * Country is the only record here with this key.
         */
        @Expose
        @SerializedName("iso2")
        public String iso2;
        @Expose
        @SerializedName("new_name")
        public String newName;
        @Expose
        @SerializedName("translated")
        public String translated;
        @Expose
        @SerializedName("name_es")
        public String nameEs;
        @Expose
        @SerializedName("name_en")
        public String nameEn;
        @Expose
        @SerializedName("name_fr")
        public String nameFr;
        @Expose
        @SerializedName("name_de")
        public String nameDe;
        @Expose
        @SerializedName("name_pt")
        public String namePt;
        @Expose
        @SerializedName("name_it")
        public String nameIt;
        @Expose
        @SerializedName("new_name_es")
        public String newNameEs;
        @Expose
        @SerializedName("new_name_en")
        public String newNameEn;
        @Expose
        @SerializedName("new_name_fr")
        public String newNameFr;
        @Expose
        @SerializedName("new_name_de")
        public String newNameDe;
        @Expose
        @SerializedName("new_name_pt")
        public String newNamePt;
        @Expose
        @SerializedName("new_name_it")
        public String newNameIt;
        @Expose
        @SerializedName("translated_es")
        public String translatedEs;
        @Expose
        @SerializedName("translated_en")
        public String translatedEn;
        @Expose
        @SerializedName("translated_fr")
        public String translatedFr;
        @Expose
        @SerializedName("translated_de")
        public String translatedDe;
        @Expose
        @SerializedName("translated_pt")
        public String translatedPt;
        @Expose
        @SerializedName("translated_it")
        public String translatedIt;
    }

    /**
     * Same fields and keys as Zone, with no extras.
     */
    public class City {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("new_name")
        public String newName;
        @Expose
        @SerializedName("translated")
        public String translated;
        @Expose
        @SerializedName("name_es")
        public String nameEs;
        @Expose
        @SerializedName("name_en")
        public String nameEn;
        @Expose
        @SerializedName("name_fr")
        public String nameFr;
        @Expose
        @SerializedName("name_de")
        public String nameDe;
        @Expose
        @SerializedName("name_pt")
        public String namePt;
        @Expose
        @SerializedName("name_it")
        public String nameIt;
        @Expose
        @SerializedName("new_name_es")
        public String newNameEs;
        @Expose
        @SerializedName("new_name_en")
        public String newNameEn;
        @Expose
        @SerializedName("new_name_fr")
        public String newNameFr;
        @Expose
        @SerializedName("new_name_de")
        public String newNameDe;
        @Expose
        @SerializedName("new_name_pt")
        public String newNamePt;
        @Expose
        @SerializedName("new_name_it")
        public String newNameIt;
        @Expose
        @SerializedName("translated_es")
        public String translatedEs;
        @Expose
        @SerializedName("translated_en")
        public String translatedEn;
        @Expose
        @SerializedName("translated_fr")
        public String translatedFr;
        @Expose
        @SerializedName("translated_de")
        public String translatedDe;
        @Expose
        @SerializedName("translated_pt")
        public String translatedPt;
        @Expose
        @SerializedName("translated_it")
        public String translatedIt;
    }

    public class Booking {
        @Expose
        @SerializedName("city_id")
        public String cityId;
        /**
         * Typed Object, so Gson accepts any JSON type here and yields a String, Double, Boolean,
         * list or map to match the value. Cast only after a type check.
         */
        @Expose
        @SerializedName("city_name_en")
        public Object cityNameEn;
        @Expose
        @SerializedName("country_code")
        public String countryCode;
        @Expose
        @SerializedName("url")
        public String url;
    }

    /**
     * Latitude and longitude are strings. Parse them before any numeric use, and expect a
     * NumberFormatException on malformed text.
     */
    public class Geocode {
        @Expose
        @SerializedName("latitude")
        public String latitude;
        @Expose
        @SerializedName("longitude")
        public String longitude;
    }

    public class BackgroundPicture {
        @Expose
        @SerializedName("id")
        public String id;
        /**
         * zone_id and city_id are Object and accept null or any JSON type, while country_id is a
         * string. Code reading these ids must handle each kind.
         */
        @Expose
        @SerializedName("zone_id")
        public Object zoneId;
        @Expose
        @SerializedName("city_id")
        public Object cityId;
        @Expose
        @SerializedName("country_id")
        public String countryId;
        @Expose
        @SerializedName("picture_url")
        public String pictureUrl;
        @Expose
        @SerializedName("picture_url_mobile")
        public String pictureUrlMobile;
    }

    /**
     * Body of the reply. sectionKey, levelTxt and level use the same JSON keys as the matching
     * fields of Location.
     */
    public class Data {
        @Expose
        @SerializedName("SectionKey")
        public String sectionKey;
        @Expose
        @SerializedName("LevelTxt")
        public String levelTxt;
        @Expose
        @SerializedName("Level")
        public String level;
        @Expose
        @SerializedName("Country")
        public Country country;
        @Expose
        @SerializedName("City")
        public City city;
        @Expose
        @SerializedName("Zone")
        public Zone zone;
        @Expose
        @SerializedName("Geocode")
        public Geocode geocode;
        /**
         * Entries are untyped, so each arrives as Gson's generic map, list, string, number or
         * boolean.
         */
        @Expose
        @SerializedName("Categories")
        public List<Object> categories = new ArrayList<Object>();
        @Expose
        @SerializedName("Pictures")
        public Pictures pictures;
        @Expose
        @SerializedName("BackgroundPicture")
        public BackgroundPicture backgroundPicture;
        /**
         * Null when the reply carries no Booking object.
         */
        @Expose
        @SerializedName("Booking")
        public Booking booking;

    }


}
