package com.evsavel.app.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Files of the app: deleting cache folders and finding the file behind a picture's uri.
 */
public class FileUtils {

	/** Deletes the folder with everything in it. */
	public static boolean deleteDirectory(File dir) {
		if (dir == null || !dir.exists()) return false;
		deleteFilesOnDirectory(dir);
		return dir.delete();
	}

	/** Deletes what the folder holds and keeps the folder. */
	public static void deleteFilesOnDirectory(File dir) {
		if (dir == null) return;
		File[] files = dir.listFiles();
		if (files == null) return;
		for (File f : files) {
			if (f.isDirectory()) deleteDirectory(f); else f.delete();
		}
	}

	/** The file path of a content or file uri; null when the uri has none. */
	public static String getPath(Context mContext, Uri uri) {
		if (uri == null) return null;
		if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
		Cursor c = mContext.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (c == null) return null;
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	/** True for a path or file: uri of a file that is on the device. */
	public static boolean isLocalFile(String path) {
		if (path == null || path.length() == 0) return false;
		String p = path.startsWith("file://") ? path.substring(7) : path;
		return new File(p).exists();
	}
}
