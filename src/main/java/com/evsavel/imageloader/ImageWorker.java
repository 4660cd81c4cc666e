/*
 * Wraps the shared Universal Image Loader singleton and a ProtectedImageLoader to show remote
 * images in ImageViews with placeholders. start must run first: it initialises the loader with
 * five FIFO threads, a weak memory cache and an age-limited disk cache. It also creates the
 * protected loader that the failure listeners and protected-image methods call. The display
 * methods set a placeholder, tint and scale type, then pass the view to the loader without
 * checking its actual size. Their listeners restore crop scaling when loading succeeds, or fall
 * back to the protected loader's cached bitmap when it fails.
 */
package com.evsavel.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.evsavel.app.R;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Utilities;
import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.IOException;

public class ImageWorker {

	/**
	 * Null until start runs; each method that uses it depends on start having been called.
	 */
	private ProtectedImageLoader mProtectedImageLoader;
	private ImageLoader mImageLoader;

	public ImageWorker() {
		mImageLoader = ImageLoader.getInstance();
	}

	/**
	 * Uses Android/data/<package>/<directory> on external storage when it is mounted; otherwise it
	 * uses the internal cache directory and ignores the directory argument.
	 */
	public static File getCacheDirectoryAvailable(Context mContext,
			String directory) {

		File cacheDir;

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			File sdDir = Environment.getExternalStorageDirectory();
			cacheDir = new File(sdDir, "/Android/data/"
					+ mContext.getPackageName() + "/" + directory + "/");

		} else {
			cacheDir = mContext.getCacheDir();
			Utilities.log("sharing internal");
		}
		// The .nomedia marker, which tells the media scanner to skip the folder, is created only
		// when the directory is new and writable. A failure to create it is ignored.
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
			File nomedia = new File(cacheDir, ".nomedia");
			if (!nomedia.exists()) {
				if (cacheDir.canWrite()) {
					try {
						nomedia.createNewFile();
					} catch (IOException localIOException) {
					}
				}
			}
		}

		return cacheDir;
	}

	public static void displayAvatar(String url, ImageView img) {
		ImageWorker mImageWorker = ImageWorker.getInstance();
		mImageWorker.displayImage(url, img);
	}

	/**
	 * Double-checked locking; it relies on the instance field being volatile so that other threads
	 * see a fully built object.
	 */
	public static ImageWorker getInstance() {
		if (instance == null) {
			synchronized (ImageWorker.class) {
				if (instance == null) {
					instance = new ImageWorker();
				}
			}
		}
		return instance;
	}

	/**
	 * Shows the placeholder while loading, decodes to RGB_565 at two bytes per pixel, and fades in
	 * over 400 ms.
	 */
	public static DisplayImageOptions getPoiDisplayImageOptions() {

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(true).cacheInMemory(true).showImageOnLoading(R.drawable.noimg_resultados)
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(400, true, true, false))
				.cacheOnDisk(true).build();

		return defaultOptions;

	}
	public static DisplayImageOptions getSimpleDefaultOptions() {

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).build();

		return options;

	}

	private static volatile ImageWorker instance = null;

	public void deleteProtectedImage(String url) {

		if (url != null && url.length() > 0) {
			mProtectedImageLoader.deleteCachedImage(url);
		}
	}

	/**
	 * Adds bottom padding of ImageUtils.getPixels(55) around the placeholder and clears it when
	 * loading completes. When loading fails, the placeholder stays, because this listener has no
	 * fallback.
	 */
	public void displayHotelImage(String url, final ImageView img) {
		if (url != null && url.length() > 0) {
			img.setScaleType(ScaleType.CENTER_INSIDE);
			img.setImageResource(R.drawable.noimg_resultados);
			img.setPadding(0, 0, 0,
					ImageUtils.getPixels(img.getContext(), 55));
			img.setColorFilter(img.getContext().getResources()
					.getColor(R.color.poi_placeholder_icon_tint));
			ImageAware imageAware = new ImageViewAware(img, false);
			ImageLoadingListener mImageLoadingListener = new ImageLoadingListener() {

				@Override
				public void onLoadingCancelled(String arg0, View arg1) {
				}

				@Override
				public void onLoadingComplete(String arg0, View arg1,
						Bitmap arg2) {
					img.setScaleType(ScaleType.CENTER_CROP);
					img.setPadding(0, 0, 0, 0);
					img.setColorFilter(null);
				}

				@Override
				public void onLoadingFailed(String arg0, View arg1,
						FailReason arg2) {
				}

				@Override
				public void onLoadingStarted(String arg0, View arg1) {
				}
			};
			mImageLoader.displayImage(url, imageAware,
					getPoiDisplayImageOptions(), mImageLoadingListener);
		}

	}

	/**
	 * Does nothing for a null view. When loading fails, it shows whatever the protected loader has
	 * cached for the same URL.
	 */
	public void displayImage(final String url, final ImageView img) {

		if (img != null) {
			displayImage(url, img, new ImageLoadingListener() {

				@Override
				public void onLoadingCancelled(String arg0, View arg1) {

				}

				@Override
				public void onLoadingComplete(String arg0, View arg1,
						Bitmap arg2) {

				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					img.setImageBitmap(mProtectedImageLoader
							.getCachedImage(url));
				}

				@Override
				public void onLoadingStarted(String arg0, View arg1) {

				}
			});
		}

	}

	/**
	 * A null or empty URL starts no load and leaves the view unchanged.
	 */
	public void displayImage(String url, final ImageView img,
			ImageLoadingListener mImageLoadingListener) {

		if (url != null && url.length() > 0) {
			ImageAware imageAware = new ImageViewAware(img, false);
			mImageLoader.displayImage(url, imageAware, mImageLoadingListener);
		}

	}
	/**
	 * There is no URL check and no listener, so the tint and CENTER_INSIDE scaling set here remain
	 * after the image arrives.
	 */
	public void displaySimpleImage(String url, ImageView img) {
		img.setScaleType(ScaleType.CENTER_INSIDE);
		img.setImageResource(R.drawable.noimg_resultados);
		img.setColorFilter(img.getContext().getResources()
				.getColor(R.color.poi_placeholder_icon_tint));
		mImageLoader.displayImage(url, img, getSimpleDefaultOptions());
		
	}
	/**
	 * The padding is applied before delegating, so it stays in place whether or not a load starts.
	 */
	public void displayImage(String url, ImageView img, int padding) {

		img.setPadding(0, 0, 0, ImageUtils.getPixels(img.getContext(), padding));
		displayImage(url, img);

	}

	/**
	 * Placeholder, tint and centred scaling are applied only for a non-empty URL. Success switches
	 * to CENTER_CROP and removes the tint, and failure falls back to the protected cache.
	 */
	public void displayPoiImage(final String url, final ImageView img) {

		if (url != null && url.length() > 0) {

			img.setScaleType(ScaleType.CENTER_INSIDE);
			img.setImageResource(R.drawable.noimg_resultados);
			img.setColorFilter(img.getContext().getResources()
					.getColor(R.color.poi_placeholder_icon_tint));

			ImageAware imageAware = new ImageViewAware(img, false);
			ImageLoadingListener mImageLoadingListener = new ImageLoadingListener() {

				@Override
				public void onLoadingCancelled(String arg0, View arg1) {
				}

				@Override
				public void onLoadingComplete(String arg0, View arg1,
						Bitmap arg2) {
					img.setScaleType(ScaleType.CENTER_CROP);
					img.setColorFilter(null);
				}

				@Override
				public void onLoadingFailed(String arg0, View arg1,
						FailReason arg2) {
					img.setImageBitmap(mProtectedImageLoader
							.getCachedImage(url));
				}

				@Override
				public void onLoadingStarted(String arg0, View arg1) {
				}
			};
			mImageLoader.displayImage(url, imageAware,
					getPoiDisplayImageOptions(), mImageLoadingListener);
		}
	}

	public void displayProtectedImage(String url, ImageView img) {
		// The view is cleared first, so a missing URL leaves it empty instead of showing an
		// earlier image.
		img.setImageBitmap(null);
		if (url != null && url.length() > 0) {
			img.setImageBitmap(mProtectedImageLoader.getCachedImage(url));
		}

	}

	/**
	 * Any exception from cacheImage yields false instead of propagating.
	 */
	public Boolean downloadProtectedImage(String url) {
		try {
			mProtectedImageLoader.cacheImage(url);
			Utilities.log("mProtectedImageLoader download " + url);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public void flushProtectedImages() {
		mProtectedImageLoader.flushCache();
	}

	public Bitmap getBitmap(String url) {
		return mImageLoader.loadImageSync(url);
	}

	public ImageLoader getImageLoader() {
		return mImageLoader;
	}

	public ProtectedImageLoader getProtectedImageLoader() {
		return mProtectedImageLoader;
	}

	public DisplayImageOptions getInspirationalHomeOptions() {

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(false).cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(400, true, true, false))
				.cacheOnDisk(true).build();

		return defaultOptions;

	}

	public void start(final Context mContext) {

		Utilities.log("mProtectedImageLoader start ImageWorker");

		// Loader threads run one step below normal priority.
		int threadPriority = Thread.NORM_PRIORITY - 1;
		final int DAYS_LIMIT = 4;

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(true).cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(400, true, true, false))
				.cacheOnDisk(true).build();

		File cacheDir = getCacheDirectoryAvailable(mContext, "cache");

		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				mContext.getApplicationContext())
				.threadPoolSize(5)
				.threadPriority(threadPriority)
				.imageDownloader(
						new BaseImageDownloader(mContext, 15 * 1000, 3 * 15 * 1000))
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(defaultOptions)
				.diskCache(new LimitedAgeDiscCache(cacheDir, DAYS_LIMIT * 86400L));

		mImageLoader.init(config.build());

		// The protected loader is created and started only once, so calling start again
		// reconfigures the image loader but not the protected loader.
		if (mProtectedImageLoader == null) {
			Utilities.log("mProtectedImageLoader start instance");
			mProtectedImageLoader = ProtectedImageLoader.getInstance();
			
			mProtectedImageLoader.start(mContext);
		}

	}

}
