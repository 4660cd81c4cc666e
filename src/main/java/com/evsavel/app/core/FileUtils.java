package com.evsavel.app.core;

import java.io.File;

/**
 * Files of the app: deleting cache folders, checking local files.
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

	/** True for a path or file: uri of a file that is on the device. */
	public static boolean isLocalFile(String path) {
		if (path == null || path.length() == 0) return false;
		String p = path.startsWith("file://") ? path.substring(7) : path;
		return new File(p).exists();
	}
}
