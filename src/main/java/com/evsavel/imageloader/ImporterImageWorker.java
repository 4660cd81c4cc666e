/*
 * Sets up and drives one shared Universal Image Loader for the importer screens. Callers take the
 * instance from getInstance and call start once; start builds the configuration and hands it to
 * init, and the display and bitmap methods depend on it. The configuration uses a disk cache in
 * the directory chosen by getCacheDirectoryAvailable, a weak-reference memory cache and three
 * worker threads.
 */
package com.evsavel.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.IOException;

public class ImporterImageWorker extends ImageLoader {

	/**
	 * volatile lets the double-checked locking in getInstance hand other threads a fully built
	 * instance.
	 */
	private static volatile ImporterImageWorker instance;

	public static ImporterImageWorker getInstance() {
		if (instance == null) {
			synchronized (ImporterImageWorker.class) {
				if (instance == null) {
					instance = new ImporterImageWorker();
				}
			}
		}
		return instance;
	}

	public void start(Context mContext) {
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.displayer(new FadeInBitmapDisplayer(200, true, true, true))
		.cacheOnDisk(true)
		.considerExifParams(true)
		.build();

		File cacheDir = getCacheDirectoryAvailable(mContext, "importador");

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext.getApplicationContext())
		.threadPoolSize(3)
		.threadPriority(Thread.NORM_PRIORITY - 1)
		.imageDownloader(new BaseImageDownloader(mContext, 15 * 1000, 45 * 1000))
		.memoryCache(new WeakMemoryCache())
		.defaultDisplayImageOptions(defaultOptions)
		.diskCacheExtraOptions(300, 300, new BitmapProcessorLocal())
		.diskCache(new LimitedAgeDiscCache(cacheDir, 172800L))
		.build();

		init(config);
	}

	public void displayImageFromFile(String path, ImageView img){
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.build();
		ImageAware mImg = new ImageViewAware(img, false);
		displayImage("file://" + path, mImg, defaultOptions);
	}

	public void displayImageFromFile(String path, ImageView img, ImageLoadingListener listener){
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true)
		.cacheOnDisk(true)
		.cacheInMemory(true)
		.considerExifParams(true)
		.build();
		ImageAware mImg = new ImageViewAware(img, false);
		displayImage("file://" + path, mImg, defaultOptions, listener);
	}

	public Bitmap getBitmap(String url){
		// Blocks the calling thread until the image is loaded and decoded.
		return loadImageSync(url);
	}

	public static DisplayImageOptions getPoiDisplayImageOptions() {
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(400, true, true, false))
		.cacheOnDisk(true)
		.considerExifParams(true)
		.build();

		return defaultOptions;
	}

	public static File getCacheDirectoryAvailable(Context mContext, String directory) {

		File cacheDir;
		// When external storage is mounted, the path is
		// <external>/Android/data/<package>/<directory>; otherwise the internal cache dir is
		// returned and the directory argument is ignored.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File sdcardPath = Environment.getExternalStorageDirectory();
			cacheDir=new File(sdcardPath, "/Android/data/" + mContext.getPackageName() + "/"+directory+"/");
		}else{
			cacheDir = mContext.getCacheDir();
		}

		// The .nomedia marker keeps media scanners from indexing cached images; it is only tried
		// when the directory did not exist yet, and a failed create is ignored.
		if(!cacheDir.exists()){
			cacheDir.mkdirs();
			File nomedia = new File(cacheDir, ".nomedia");
			if(!nomedia.exists()){
				if(cacheDir.canWrite()){
					try {
						nomedia.createNewFile();
					} catch (IOException e) {}
				}
			}
		}

		return cacheDir;
	}

}
