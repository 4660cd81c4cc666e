/*
 * Maps the JSON reply of a user's inbox for Gson. Response holds status, code and a data list of
 * Datum entries. Each Datum bundles an Element, an Inbox record, a User, a Poi and a Trip, and any
 * of these is null when the entry lacks it. Poi and Trip each wrap an inner record under the same
 * key, beside thumbnails, place records, users and tags. Trip users nest from UserLvl1 to UserLvl2
 * and to Privileges, which holds a UserLvl3. None of the classes has methods, so callers walk
 * these objects directly.
 */
package com.evsavel.app.model.apiresults;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserInboxResult {

    /**
     * Null when the reply has no response key.
     */
    @SerializedName("response")
    public Response response;

    public class User {

        @SerializedName("id")
        public String id;
        @SerializedName("username")
        public String username;
        @SerializedName("name")
        public String name;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("has_avatar")
        public String hasAvatar;

    }

    public class Zone {

        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("new_name")
        public String newName;
        @SerializedName("translated")
        public String translated;

    }

    public class Country {

        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("new_name")
        public String newName;
        @SerializedName("translated")
        public String translated;

    }

    public class City {

        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("new_name")
        public String newName;
        @SerializedName("translated")
        public String translated;

    }

    /**
     * Carries its author's user id, name and avatar inline rather than as a nested User.
     */
    public class Comment {

        @SerializedName("id")
        public String id;
        @SerializedName("user_id")
        public String userId;
        @SerializedName("name")
        public String name;
        @SerializedName("content")
        public String content;
        @SerializedName("avatar")
        public String avatar;

    }

    /**
     * read and post_time are strings. Nothing here converts them, so compare or parse them as
     * text.
     */
    public class Inbox {

        @SerializedName("id")
        public String id;
        @SerializedName("type")
        public String type;
        @SerializedName("read")
        public String read;
        @SerializedName("post_time")
        public String postTime;
        @SerializedName("message")
        public String message;

    }

    /**
     * Field names equal their type names. Inside this class, an unqualified name such as Poi is
     * read as the field in expressions and as the type in declarations.
     */
    public class Datum {

        @SerializedName("Element")
        public Element Element;
        @SerializedName("Inbox")
        public Inbox Inbox;
        @SerializedName("User")
        public User User;
        @SerializedName("Poi")
        public Poi Poi;
        @SerializedName("Trip")
        public Trip Trip;

    }

    /**
     * type is free text, and this class does not relate it to the other parts of a Datum.
     */
    public class Element {

        @SerializedName("id")
        public String id;
        @SerializedName("type")
        public String type;
        @SerializedName("name")
        public String name;

    }

    /**
     * Unlike the search reply's Geocode, this one also carries an id.
     */
    public class Geocode {

        @SerializedName("id")
        public String id;
        @SerializedName("latitude")
        public String latitude;
        @SerializedName("longitude")
        public String longitude;

    }

    /**
     * Seven of the ten fields are Object, so Gson fills them with whatever JSON type arrives, or
     * null. minPrice is Integer, so a fractional min_price makes parsing fail. opinionDesc is a
     * String and Pictures an untyped list.
     */
    public class Hotel {

        @SerializedName("id")
        public Object id;
        @SerializedName("min_price")
        public Integer minPrice;
        @SerializedName("currency")
        public Object currency;
        @SerializedName("rating")
        public Object rating;
        @SerializedName("Pictures")
        public List<Object> Pictures = new ArrayList<Object>();
        @SerializedName("opinion_desc")
        public String opinionDesc;
        @SerializedName("opinion_score")
        public Object opinionScore;
        @SerializedName("opinion_count")
        public Object opinionCount;
        /**
         * The annotation string must match the JSON key exactly as spelled. Keep it unchanged when
         * renaming the field.
         */
        @SerializedName("unavaible")
        public Object unavaible;
        @SerializedName("booking_id")
        public Object bookingId;

    }

    public class Picture {

        @SerializedName("hashcode")
        public String hashcode;

    }

    /**
     * data holds one Datum per element of the JSON data array.
     */
    public class Response {

        @SerializedName("status")
        public String status;
        @SerializedName("code")
        public String code;
        @SerializedName("data")
        public List<Datum> data = new ArrayList<Datum>();

    }

    /**
     * Every field is a string, scores and counts included, and needs parsing before arithmetic.
     */
    public class SubPoi {

        @SerializedName("experiences_count")
        public String experiencesCount;
        @SerializedName("pictures_count")
        public String picturesCount;
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("address")
        public String address;
        @SerializedName("selection")
        public String selection;
        @SerializedName("city_id")
        public String cityId;
        @SerializedName("category_group")
        public String categoryGroup;
        @SerializedName("quality_programme")
        public String qualityProgramme;
        @SerializedName("extracategory_id")
        public String extracategoryId;
        @SerializedName("subcategory_id")
        public String subcategoryId;
        @SerializedName("special_score")
        public String specialScore;
        @SerializedName("total_score")
        public String totalScore;
        @SerializedName("website")
        public String website;
        @SerializedName("base_uri")
        public String baseUri;
        @SerializedName("starred")
        public String starred;

    }

    /**
     * The inner Poi field holds the SubPoi under the same JSON key, so a place's own data is
     * reached as datum.Poi.Poi.
     */
    public class Poi {

        @SerializedName("Poi")
        public SubPoi Poi;
        @SerializedName("Thumbnail")
        public SubThumbnail Thumbnail;
        @SerializedName("Zone")
        public Zone Zone;
        @SerializedName("Country")
        public Country Country;
        @SerializedName("City")
        public City City;
        @SerializedName("Geocode")
        public Geocode Geocode;
        @SerializedName("Comment")
        public Comment Comment;
        @SerializedName("Picture")
        public Picture Picture;
        @SerializedName("Hotel")
        public Hotel Hotel;
        @SerializedName("Tags")
        public List<Tag> Tags = new ArrayList<Tag>();

    }

    /**
     * Repeats UserLvl1's is_admin, could_edit, app_numeric_version, user_id and timestamp keys,
     * and nests a UserLvl3 under User.
     */
    public class Privileges {

        @SerializedName("is_admin")
        public String isAdmin;
        @SerializedName("could_edit")
        public String couldEdit;
        @SerializedName("app_numeric_version")
        public Object appNumericVersion;
        @SerializedName("user_id")
        public String userId;
        @SerializedName("timestamp")
        public String timestamp;
        @SerializedName("User")
        public UserLvl3 User;

    }

    /**
     * The JSON keys start with a digit, which Java names cannot, so each field gets a leading
     * underscore. Every size appears twice: bare and with a thumb_ prefix.
     */
    public class SubThumbnail {

        @SerializedName("70x70")
        public String _70x70;
        @SerializedName("thumb_70x70")
        public String thumb70x70;
        @SerializedName("184x92")
        public String _184x92;
        @SerializedName("thumb_184x92")
        public String thumb184x92;
        @SerializedName("190x120")
        public String _190x120;
        @SerializedName("thumb_190x120")
        public String thumb190x120;
        @SerializedName("240x240")
        public String _240x240;
        @SerializedName("thumb_240x240")
        public String thumb240x240;
        @SerializedName("308x204")
        public String _308x204;
        @SerializedName("thumb_308x204")
        public String thumb308x204;
        @SerializedName("375x200")
        public String _375x200;
        @SerializedName("thumb_375x200")
        public String thumb375x200;
        @SerializedName("380x240")
        public String _380x240;
        @SerializedName("thumb_380x240")
        public String thumb380x240;
        @SerializedName("500x500")
        public String _500x500;
        @SerializedName("thumb_500x500")
        public String thumb500x500;
        @SerializedName("630x200")
        public String _630x200;
        @SerializedName("thumb_630x200")
        public String thumb630x200;
        @SerializedName("624x424")
        public String _624x424;
        @SerializedName("thumb_624x424")
        public String thumb624x424;
        @SerializedName("750x400")
        public String _750x400;
        @SerializedName("thumb_750x400")
        public String thumb750x400;
        @SerializedName("980x880")
        public String _980x880;
        @SerializedName("thumb_980x880")
        public String thumb980x880;
        @SerializedName("1024x1024")
        public String _1024x1024;
        @SerializedName("thumb_1024x1024")
        public String thumb1024x1024;

    }

    /**
     * All values are strings, counts, scores and dates included.
     */
    public class SubTrip {

        @SerializedName("id")
        public String id;
        @SerializedName("user_id")
        public String userId;
        @SerializedName("name")
        public String name;
        @SerializedName("url")
        public String url;
        @SerializedName("promoted")
        public String promoted;
        /**
         * private is a Java keyword, so the field is named _private and the annotation keeps the
         * JSON key.
         */
        @SerializedName("private")
        public String _private;
        @SerializedName("user_count")
        public String userCount;
        @SerializedName("last_chat_update")
        public String lastChatUpdate;
        @SerializedName("price_tier")
        public String priceTier;
        @SerializedName("last_update")
        public String lastUpdate;
        @SerializedName("creation_date")
        public String creationDate;
        @SerializedName("score")
        public String score;
        @SerializedName("poi_count")
        public String poiCount;
        @SerializedName("destinations_count")
        public String destinationsCount;
        @SerializedName("promoted_author")
        public String promotedAuthor;
        @SerializedName("starred")
        public String starred;
        @SerializedName("adults_only")
        public String adultsOnly;
        @SerializedName("in_store")
        public String inStore;
        @SerializedName("app_store_inapp_id")
        public String appStoreInappId;

    }

    public class Tag {

        @SerializedName("name")
        public String name;

    }

    public class Thumbnail {

        @SerializedName("hashcode")
        public String hashcode;

    }

    /**
     * Wraps the SubTrip under the same key, beside a Thumbnail hashcode and the list of UserLvl1
     * entries.
     */
    public class Trip {

        @SerializedName("Trip")
        public SubTrip Trip;
        @SerializedName("Thumbnail")
        public Thumbnail Thumbnail;
        @SerializedName("Users")
        public List<UserLvl1> Users = new ArrayList<UserLvl1>();

    }

    /**
     * One entry of a trip's Users list. Its flags are strings, and it holds a UserLvl2 with
     * profile fields and a Privileges record.
     */
    public class UserLvl1 {

        @SerializedName("user_id")
        public String userId;
        @SerializedName("is_admin")
        public String isAdmin;
        @SerializedName("could_edit")
        public String couldEdit;
        @SerializedName("app_numeric_version")
        public Object appNumericVersion;
        @SerializedName("timestamp")
        public String timestamp;
        @SerializedName("User")
        public UserLvl2 User;
        @SerializedName("Privileges")
        public Privileges Privileges;

    }

    /**
     * versionCheck is Integer, so a non-integer version_check makes parsing fail, while version is
     * Object and takes any JSON type.
     */
    public class UserLvl2 {

        @SerializedName("id")
        public String id;
        @SerializedName("username")
        public String username;
        @SerializedName("name")
        public String name;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("has_avatar")
        public String hasAvatar;
        @SerializedName("version_check")
        public Integer versionCheck;
        @SerializedName("version")
        public Object version;
        @SerializedName("chat_available")
        public String chatAvailable;

    }

    /**
     * Privileges nests this class. Keep it in step with UserLvl2, which maps the same keys with
     * the same types.
     */
    public class UserLvl3 {

        @SerializedName("id")
        public String id;
        @SerializedName("username")
        public String username;
        @SerializedName("name")
        public String name;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("has_avatar")
        public String hasAvatar;
        @SerializedName("version_check")
        public Integer versionCheck;
        @SerializedName("version")
        public Object version;
        @SerializedName("chat_available")
        public String chatAvailable;

    }


}
