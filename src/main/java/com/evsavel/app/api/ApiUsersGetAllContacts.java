/*
 * Fetches the user's contacts with one POST to /users/get_all_contacts and flattens the sections
 * of the reply into Contact objects. They are added in the order address book, Twitter, Facebook,
 * then evsavel friends, with no sorting. The trip_id and poi_id arguments decide which sections
 * are read, and the Twitter and Facebook sections also set connection flags in shared preferences.
 * A fresh "ok" reply is handed to cacheData. A JSON failure stops the walk and returns the
 * contacts gathered up to that point.
 */
package com.evsavel.app.api;

import android.content.Context;

import com.evsavel.app.core.Functions;
import com.evsavel.app.entities.Contact;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one contact list from the address book, Twitter and Facebook sections, or from evsavel
 * friends when a trip or POI is being shared.
 */
public class ApiUsersGetAllContacts extends WsProxy {

    /**
     * Context used by post, cacheData and the shared-preference writes.
     */
    private Context mContext;

    public ApiUsersGetAllContacts(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * trip_id and poi_id must be non-null. An empty poi_id enables the first three sources, and a
     * non-empty trip_id or poi_id enables evsavel friends. For example, trip_id "12" with poi_id ""
     * gives all four sources.
     */
    public ArrayList<Contact> getContacts(String[] mFields, Boolean mCacheEnabled, String trip_id, String poi_id) {
        ArrayList<Contact> friends = new ArrayList<Contact>();
        String request = api_domain + "/users/get_all_contacts";
        // An empty reply from post skips all parsing, so the caller gets an empty list rather than
        // an error.
        String mJson = post(mContext, request, mFields, mCacheEnabled);
        JSONObject mObject;
        JSONArray Friends;
        JSONObject p;
        Contact con;
        String mStatus;
        if (!mJson.equals("")) {
            try {
                mObject = new JSONObject(mJson);
                mObject = mObject.getJSONObject("response");
                mStatus = mObject.getString("status");
                if (mStatus.equals("ok")) {
                    // Stores the raw JSON, with the request URL and mFields, only when the caller
                    // asked for a non-cached request.
                    if (!mCacheEnabled) {
                        cacheData(mContext, request, mFields, mJson);
                    }
                    // From here mObject is the "data" object, whose keys AddressBook, Twitter,
                    // Facebook and Evsavel each hold one source.
                    mObject = mObject.getJSONObject("data");

                    //ADD AddressBook FRIENDS
                    if (mObject.has("AddressBook") && poi_id.length() == 0) {
                        // Address book, Twitter and evsavel entries keep their fields under "User",
                        // and entries with an empty name are dropped.
                        if (mObject.getJSONObject("AddressBook").has("Friends")) {
                            Friends = mObject.getJSONObject("AddressBook").getJSONArray("Friends");
                            for (int i = 0; i < Friends.length(); i++) {
                                p = Friends.getJSONObject(i);
                                con = new Contact();
                                con.evsavel_id = Utilities.getJsonValue(p.getJSONObject("User"), "id");
                                // Address-book contacts are typed "email", which tells them apart
                                // from the "twitter", "facebook" and "evsavel" entries in the same
                                // list.
                                con.type = "email";
                                con.name = Utilities.getJsonValue(p.getJSONObject("User"), "name");
                                con.email_hash = Utilities.getJsonValue(p.getJSONObject("User"), "email_hash");
                                con.avatar = Utilities.getJsonValue(p.getJSONObject("User"), "avatar");
                                if (con.name.length() > 0) {
                                    friends.add(con);
                                }
                            }
                        }
                    }

                    if (mObject.has("Twitter") && mObject.getJSONObject("Twitter").has("Users")) {
                        if (mObject.getJSONObject("Twitter").getJSONArray("Users").length() > 0) {
                            // Connection flags are written whenever the network returns users,
                            // even when poi_id limits the list to evsavel friends. They are never
                            // reset to false here.
                            Functions.writeSharedPreference(this.mContext, "twitter_connected", true);
                        }
                    }
                    //ADD Twitter FRIENDS
                    if (mObject.has("Twitter") && poi_id.length() == 0) {
                        if (mObject.getJSONObject("Twitter").has("Users")) {
                            Friends = mObject.getJSONObject("Twitter").getJSONArray("Users");
                            for (int i = 0; i < Friends.length(); i++) {
                                p = Friends.getJSONObject(i);
                                con = new Contact();
                                con.evsavel_id = Utilities.getJsonValue(p.getJSONObject("User"), "id");
                                con.type = "twitter";
                                con.name = Utilities.getJsonValue(p.getJSONObject("User"), "name");
                                con.email_hash = Utilities.getJsonValue(p.getJSONObject("User"), "email_hash");
                                con.avatar = Utilities.getJsonValue(p.getJSONObject("User"), "avatar");
                                if (con.name.length() > 0) {
                                    friends.add(con);
                                }
                            }
                        }
                    }

                    if (mObject.has("Facebook") && mObject.getJSONObject("Facebook").has("Users")) {
                        // The null check comes first because getJSONArray throws JSONException on
                        // a JSON null, which would end the whole parse and lose the Facebook and
                        // evsavel sections.
                        if (!mObject.getJSONObject("Facebook").isNull("Users"))
                            if (mObject.getJSONObject("Facebook").getJSONArray("Users").length() > 0) {
                                Functions.writeSharedPreference(this.mContext, "facebook_connected", true);
                            }
                    }
                    //ADD Facebook FRIENDS
                    if (mObject.has("Facebook") && poi_id.length() == 0) {
                        if (mObject.getJSONObject("Facebook").has("Users")) {
                            // Applies the same null guard before the Facebook list is read.
                            if (!mObject.getJSONObject("Facebook").isNull("Users")) {
                                Friends = mObject.getJSONObject("Facebook").getJSONArray("Users");
                                for (int i = 0; i < Friends.length(); i++) {
                                    p = Friends.getJSONObject(i);
                                    con = new Contact();
                                    // Facebook entries carry their fields directly rather than
                                    // under "User". Unlike the other sources, they are added even
                                    // with an empty name, and each one is logged through
                                    // con.log().
                                    con.evsavel_id = Utilities.getJsonValue(p, "id");
                                    con.type = "facebook";
                                    con.name = Utilities.getJsonValue(p, "name");
                                    con.email_hash = Utilities.getJsonValue(p, "email_hash");
                                    con.avatar = Utilities.getJsonValue(p, "avatar");
                                    con.log();
                                    friends.add(con);
                                }
                            }
                        }
                    }

                    //ADD EVSAVEL FRIENDS WHEN SHARING TRIP OR POI
                    if (mObject.has("Evsavel") && (trip_id.length() > 0 || poi_id.length() > 0)) {
                        if (mObject.getJSONObject("Evsavel").has("Friends")) {
                            if (!mObject.getJSONObject("Evsavel").isNull("Friends")) {
                                Friends = mObject.getJSONObject("Evsavel").getJSONArray("Friends");
                                for (int i = 0; i < Friends.length(); i++) {
                                    p = Friends.getJSONObject(i);
                                    con = new Contact();
                                    con.evsavel_id = Utilities.getJsonValue(p.getJSONObject("User"), "id");
                                    con.type = "evsavel";
                                    con.name = Utilities.getJsonValue(p.getJSONObject("User"), "name");
                                    // The name is logged before the empty-name check, so dropped
                                    // entries are logged too.
                                    Utilities.log("FROM evsavel " + con.name);
                                    con.email_hash = Utilities.getJsonValue(p.getJSONObject("User"), "email_hash");
                                    con.avatar = Utilities.getJsonValue(p.getJSONObject("User"), "avatar");
                                    if (con.name.length() > 0) {
                                        friends.add(con);
                                    }
                                }
                            }
                        }
                    }

                }
            } catch (JSONException e) {
                // A JSONException from any getJSONObject or getJSONArray lookup lands here, and
                // contacts already added stay in the returned list.
                e.printStackTrace();
            }
        }
        // The result is never null: an empty list covers an empty reply, a non-ok status or an
        // early parse failure.
        return friends;
    }

    @Override
    public Boolean getData(String[] mFields, Boolean mCacheEnabled) {
        // Makes no request and returns false; contacts come from getContacts.
        return false;
    }

}
