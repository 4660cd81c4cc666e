/*
 * Represents one media file and stores it in the media table through the Database singleton.
 * setOnDatabase inserts the item's own fields, deleteFromDb removes rows by path, getPictures
 * lists rows with the highest id first, and getAlbums returns one item per album. Items also
 * travel between components as Parcelables. The db field is reassigned at the start of each
 * database call.
 */
package com.evsavel.app.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.evsavel.app.core.Database;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;

public class MediaGalleryItem implements Parcelable {

	public int id = 0;
	public String type = "Picture";
	public String path = "";
	public String thumbnail = "";
	public int timestamp = 0;
	public String checksum = "";
	public String album = "";
	public Boolean selected = false;
	/**
	 * Set by each database method before use, so no setup call is needed.
	 */
	private Database db;
	
	public MediaGalleryItem() {
		
	}
	
	public void setOnDatabase(Context mContext) {
		db = Database.getInstance(mContext);
		// INSERT OR IGNORE skips the row when a uniqueness constraint rejects it, so repeating the
		// call with the same key changes nothing. Text goes through Database.escape, while id and
		// timestamp are concatenated as numbers.
		db.execSQL("INSERT OR IGNORE INTO media(id,checksum,type,path,thumbnail,timestamp,album) VALUES ("+id+"," +
				Database.escape(checksum)+","+
				Database.escape(type)+","+
				Database.escape(path)+","+
				Database.escape(thumbnail)+","+
				timestamp+", " +
				Database.escape(album)+
				");");
	}
	
	public void deleteFromDb(Context mContext, String mPath) {
		db = Database.getInstance(mContext);
		// Deletes every row whose path equals mPath and does not use this item's own fields.
		db.execSQL("DELETE FROM media WHERE path="+Database.escape(mPath));
	}
	
			
	public ArrayList<MediaGalleryItem> getPictures(Context mContext, String album_name) {
		// A null album is treated like an empty one, which selects rows from all albums.
		if (album_name == null) {
			album_name = "";
		}
		ArrayList<MediaGalleryItem> pictures = new ArrayList<MediaGalleryItem>();
		db = Database.getInstance(mContext);
		String query = "SELECT * FROM media ORDER BY id DESC";
		if (album_name.length()>0) {
			// The filtered query returns only id, path, type and album. These are also the only
			// columns read below, so thumbnail, timestamp and checksum stay at their defaults in
			// both cases.
			query = "SELECT id,path,type,album FROM media WHERE album="+Database.escape(album_name)+" ORDER BY id DESC";
		}
		Utilities.log("MediaGalleryItem.getPictures "+query);
		Cursor mCursor = db.rawQuery(query,null);
		if (mCursor!=null) {
			if (mCursor.getCount()>0) {
				for (int i=0;i<mCursor.getCount();i++) {
					mCursor.moveToPosition(i);
					MediaGalleryItem item = new MediaGalleryItem();
					item.id = mCursor.getInt(mCursor.getColumnIndex("id"));
					item.path = mCursor.getString(mCursor.getColumnIndex("path"));
					item.type = mCursor.getString(mCursor.getColumnIndex("type"));
					item.album = mCursor.getString(mCursor.getColumnIndex("album"));
					// A NULL album column becomes the empty string, so the items never carry a
					// null album.
					if (item.album==null) {
						item.album = "";
					}
					pictures.add(item);
				}
			}
			mCursor.close();
		}
		return pictures;
	}
	
	/**
	 * Gives one representative item per distinct album. For each album a second query fetches that
	 * album's row with the highest id, so one extra query runs per album. Items follow the order
	 * in which the first query returns the albums.
	 */
	public static ArrayList<MediaGalleryItem> getAlbums(Context mContext) {
		ArrayList<MediaGalleryItem> pictures = new ArrayList<MediaGalleryItem>();
		Database db = Database.getInstance(mContext);
		Cursor mCursor = db.rawQuery("SELECT DISTINCT(album) FROM media ORDER BY id DESC",null);
		if (mCursor!=null) {
			if (mCursor.getCount()>0) {
				for (int i=0;i<mCursor.getCount();i++) {
					mCursor.moveToPosition(i);
					Cursor tCursor = db.rawQuery("SELECT id,path,type,album FROM media WHERE album="+Database.escape(mCursor.getString(mCursor.getColumnIndex("album")))+" ORDER BY id DESC LIMIT 1",null);
					if (tCursor!=null) {
						if (tCursor.getCount()>0) {
							tCursor.moveToFirst();
							MediaGalleryItem item = new MediaGalleryItem();
							item.id = tCursor.getInt(tCursor.getColumnIndex("id"));
							item.path = tCursor.getString(tCursor.getColumnIndex("path"));
							item.type = tCursor.getString(tCursor.getColumnIndex("type"));
							item.album = tCursor.getString(tCursor.getColumnIndex("album"));
							pictures.add(item);
						}
						tCursor.close();
					}
				}
			}
			mCursor.close();
		}
		return pictures;
	}
	
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them. A mismatch would shift every
	 * later value. selected and checksum are not parcelled and keep their defaults.
	 */
	private MediaGalleryItem(Parcel in) {
		id = in.readInt();
		path = in.readString();
		type = in.readString();
		thumbnail = in.readString();
		timestamp = in.readInt();
		album = in.readString();
	}
  
	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}
  
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
	    out.writeString(path);
	    out.writeString(type);
	    out.writeString(thumbnail);
	    out.writeInt(timestamp);
	    out.writeString(album);
	}
  
	/**
	 * Parcelable requires this static CREATOR to rebuild items and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<MediaGalleryItem> CREATOR = new Parcelable.Creator<MediaGalleryItem>() {
		public MediaGalleryItem createFromParcel(Parcel in) {
			return new MediaGalleryItem(in);
		}
    
	    public MediaGalleryItem[] newArray(int size) {
	        return new MediaGalleryItem[size];
	    }
	};
}
