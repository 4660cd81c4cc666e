package com.evsavel.app.utilities;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.evsavel.app.model.MediaGalleryItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers of the G1 screens: dp sizes, gallery thumbnails, EXIF rotation and the scaled
 * JPEG bytes of avatar and header uploads.
 */
public class ImageUtils {

	/** dp to pixels. */
	public static int getPixels(Context mContext, int dp) {
		return ImageUtil.getPixels(mContext, dp);
	}

	/** dp to pixels (the name the button layouts use). */
	public static int getDips(Context mContext, int dp) {
		return ImageUtil.getPixels(mContext, dp);
	}

	/** The rotation in degrees (0, 90, 180, 270) that the picture's EXIF orientation asks for. */
	public static int getExifOrientationFromFile(String path) {
		try {
			int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (o) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
		if (bitmap == null || degrees % 360 == 0) return bitmap;
		Matrix m = new Matrix();
		m.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
	}

	/** The picture at path, turned as its EXIF orientation says. */
	public static Bitmap rotate(String path) {
		return rotateBitmap(BitmapFactory.decodeFile(path), getExifOrientationFromFile(path));
	}

	private static int getExifOrientationFromStream(Context mContext, Uri uri) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return 0;
		try {
			InputStream in = mContext.getContentResolver().openInputStream(uri);
			if (in == null) return 0;
			try {
				int o = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
				return o == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180 : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return 0;
		}
	}

	public static Bitmap getImageThumbnailFromGallery(ContentResolver cr, int id, int size, int kind) {
		return scaleToFit(MediaStore.Images.Thumbnails.getThumbnail(cr, id, kind, null), size);
	}

	public static Bitmap getVideoThumbnailFromGallery(ContentResolver cr, int id, int size, int kind) {
		return scaleToFit(MediaStore.Video.Thumbnails.getThumbnail(cr, id, kind, null), size);
	}

	private static Bitmap scaleToFit(Bitmap b, int size) {
		if (b == null || size <= 0) return b;
		float scale = (float) size / Math.max(b.getWidth(), b.getHeight());
		if (scale >= 1f) return b;
		return Bitmap.createScaledBitmap(b, Math.max(1, Math.round(b.getWidth() * scale)), Math.max(1, Math.round(b.getHeight() * scale)), true);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/** What the view shows, drawn at its current size. */
	public static Bitmap loadBitmapFromView(View v) {
		int w = Math.max(1, v.getWidth() > 0 ? v.getWidth() : v.getLayoutParams() != null ? v.getLayoutParams().width : 1);
		int h = Math.max(1, v.getHeight() > 0 ? v.getHeight() : v.getLayoutParams() != null ? v.getLayoutParams().height : 1);
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		v.layout(v.getLeft(), v.getTop(), v.getLeft() + w, v.getTop() + h);
		v.draw(c);
		return b;
	}

	/**
	 * JPEG bytes of the picture (read from path when given, else from uri), turned upright and
	 * scaled: with keepProportions its longer side becomes size, else it is cut to a centred
	 * size x size square. Camera pictures and gallery pictures are both turned by their EXIF data.
	 */
	public static byte[] scaleImage(Context mContext, Uri uri, int size, boolean fromCamera, String path, boolean keepProportions) throws IOException {
		String file = path != null ? path : FileUtils.getPath(mContext, uri);
		Bitmap source;
		if (file != null) {
			source = BitmapFactory.decodeFile(file);
		} else {
			InputStream in = mContext.getContentResolver().openInputStream(uri);
			source = BitmapFactory.decodeStream(in);
			in.close();
		}
		if (source == null) throw new IOException("No picture at " + uri);
		source = rotateBitmap(source, file != null ? getExifOrientationFromFile(file) : getExifOrientationFromStream(mContext, uri));
		Bitmap out;
		if (keepProportions) {
			float scale = (float) size / Math.max(source.getWidth(), source.getHeight());
			out = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)), Math.max(1, Math.round(source.getHeight() * scale)), true);
		} else {
			int side = Math.min(source.getWidth(), source.getHeight());
			Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
			out = Bitmap.createScaledBitmap(square, size, size, true);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		out.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
		return bytes.toByteArray();
	}

	/** As scaleImage; the bytes sent are a new JPEG, so the EXIF orientation is applied to the pixels. */
	public static byte[] scaleImageAndCopyExif(Context mContext, Uri uri, int size, boolean fromCamera, String path, boolean keepProportions) throws IOException {
		return scaleImage(mContext, uri, size, fromCamera, path, keepProportions);
	}

	/** The gallery item (id, path, type) of a media store uri; an empty item when it has none. */
	public static MediaGalleryItem getMediaGalleryItemFromURI(Uri uri, Activity activity) {
		MediaGalleryItem item = new MediaGalleryItem();
		Cursor c = activity.getContentResolver().query(uri,
				new String[] { MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA }, null, null, null);
		if (c == null) return item;
		try {
			if (c.moveToFirst()) {
				item.id = c.getInt(0);
				item.path = c.getString(1) == null ? "" : c.getString(1);
				item.type = "Picture";
			}
		} finally {
			c.close();
		}
		return item;
	}
}
