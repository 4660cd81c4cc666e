/*
 * Represents an address-book contact and links it to the device contacts and a local addressbook
 * table. getAvatar loads the device photo for a contact id and falls back to a bundled picture.
 * getIdentifier builds a key from the contact's text fields, and setOnDatabase writes the id, name
 * and email as an upsert made of an insert followed by an update.
 */
package com.evsavel.app.entities;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import com.evsavel.app.R;
import com.evsavel.app.core.Database;
import com.evsavel.app.utilities.Utilities;

import java.io.InputStream;

public class Contact {

    public long id = 0;
    public String type = "";
    public String name = "";
    public String email = "";
    public String email_hash = "";
    public String evsavel_id = "";
    public String avatar = "";
    public String avatar_uri = "";
    public int position = 0;
    public Boolean selected = false;
    private Database db;

    /**
     * @param context   the context
     * @param contactId the contact numeric identifier
     * @return the contact photo, or the default contact picture when it has none
     */
    public static Bitmap getAvatar(Context context, long contactId) {
        // Builds the content URI of this contact id, which the contacts provider uses to find its
        // photo.
        Uri uriPeople = ContentUris.withAppendedId(
                ContactsContract.Contacts.CONTENT_URI,
                contactId);

        InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(
                context.getContentResolver(),
                uriPeople);

        Bitmap bitmap;
        // A null stream means the contact has no photo, so the bundled default picture is decoded
        // instead.
        if (input == null) {
            bitmap = BitmapFactory.decodeResource(
                    context.getResources(),
                    R.drawable.ic_contact_picture);
        } else {
            bitmap = BitmapFactory.decodeStream(input, null, null);
        }

        return bitmap;
    }

    /**
     * Returns an md5 code followed by the name that identifies the entity
     */
    public String getIdentifier() {
        // Hashes six fields concatenated in a fixed order and appends the name unhashed, so a
        // change to any of those fields changes the identifier while the name stays readable at
        // its end.
        return Utilities.md5(
                this.name +
                        this.email +
                        this.email_hash +
                        this.evsavel_id +
                        this.avatar +
                        this.avatar_uri) + this.name;
    }

    public void log() {
        Utilities.log("{" +
                "\n  id: " + this.id +
                "\n  type: " + this.type +
                "\n  name: " + this.name +
                "\n  email: " + this.email +
                "\n  email_hash: " + this.email_hash +
                "\n  evsavel_id: " + this.evsavel_id +
                "\n  avatar: " + this.avatar +
                "\n  avatar_uri: " + this.avatar_uri +
                "\n}");
    }

    public void setOnDatabase(Context mContext) {
        db = Database.getInstance(mContext);
        // INSERT OR IGNORE creates the row only when the id is new; an existing row is left for
        // the UPDATE below to refresh.
        db.execSQL("INSERT OR IGNORE INTO addressbook " +
                "( id,name,email ) VALUES (" +
                this.id + "," +
                Database.escape(this.name) + "," +
                Database.escape(this.email) + ")");

        // Runs every time, so name and email end up current whether the row was just inserted or
        // already existed.
        db.execSQL("UPDATE addressbook SET name=" + Database.escape(this.name) +
                ", email=" + Database.escape(this.email) +
                " WHERE id=" + this.id);
    }
}
