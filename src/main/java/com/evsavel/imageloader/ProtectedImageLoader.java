/*
 * Keeps a separate file cache of images in a "protected" directory, each stored under the md5 of
 * its URL, so caching, reading and deleting a URL all use the same file. start must run first to
 * set cacheDir. cacheImage fetches the bitmap through ImageWorker, saves it and then recycles it.
 */
package com.evsavel.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.evsavel.app.core.FileUtils;
import com.evsavel.app.utilities.ImageUtil;
import com.evsavel.app.utilities.Utilities;

import java.io.File;

public class ProtectedImageLoader{

	private static volatile ProtectedImageLoader instance;

	private File cacheDir;

	public static ProtectedImageLoader getInstance() {
		if (instance == null) {
			instance = new ProtectedImageLoader();
		} else {
			Utilities.log("mProtectedImageLoader instance NOT NULL");
		}
		return instance;
	}

	public void start(Context mContext){
		cacheDir = ImageWorker.getCacheDirectoryAvailable(mContext, "protected");
	}

	public void deleteCachedImage(String url){
		File image = new File(cacheDir.getAbsolutePath(), Utilities.md5(url));
		image.delete();
	}

	public Bitmap getCachedImage(String url){
		return ImageUtil.getBitmapFromStringPath(cacheDir.getAbsolutePath() + "/" + Utilities.md5(url));
	}

	public void cacheImage(String url) {
		Bitmap b = ImageWorker.getInstance().getBitmap(url);
		ImageUtil.saveImage(b, cacheDir.getAbsolutePath(), Utilities.md5(url));
		b.recycle();
	}

	public void flushCache() {
		FileUtils.deleteFilesOnDirectory(cacheDir);
	}
}
