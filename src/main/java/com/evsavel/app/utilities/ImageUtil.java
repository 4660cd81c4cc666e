/*
 * Helpers for image files and bitmaps on Android: copying EXIF tags between files, reading a file
 * into bytes, building overlay bitmaps with a transparent circular hole from a view's drawing
 * cache, decoding files at reduced size, saving as JPEG and detecting faces. The decode path reads
 * bounds first, picks a sample size with computeInSampleSize, decodes as RGB_565 and then resizes
 * with getScaledBitmap. scaleAndSaveImage and bitmapHaveFaces both build on this path. Errors
 * mostly turn into null or false, and intermediate bitmaps are recycled.
 */
package com.evsavel.app.utilities;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.media.FaceDetector;
import android.util.TypedValue;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image manipulation utils
 */
public class ImageUtil {

    /**
     * Clones EXIF metadada from one file to other.
     *
     * @param original_picture Original filepath
     * @param new_picture New filepath
     * @return whether metadata was copied correctly
     */
    public static Boolean cloneExifMetadata(String original_picture, String new_picture){

        // Any exception while opening either file or saving is printed and turns into false.
        try {
            ExifInterface oExif = new ExifInterface(original_picture);
            ExifInterface nExif = new ExifInterface(new_picture);

            nExif.setAttribute(ExifInterface.TAG_DATETIME, "" + oExif.getAttribute(ExifInterface.TAG_DATETIME));
            nExif.setAttribute(ExifInterface.TAG_F_NUMBER, "" + oExif.getAttribute(ExifInterface.TAG_F_NUMBER));
            nExif.setAttribute(ExifInterface.TAG_GPS_ALTITUDE, "" + oExif.getAttribute(ExifInterface.TAG_GPS_ALTITUDE));
            nExif.setAttribute(ExifInterface.TAG_GPS_DATESTAMP, "" + oExif.getAttribute(ExifInterface.TAG_GPS_DATESTAMP));
            nExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "" + oExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
            nExif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "" + oExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
            nExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, oExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));
            nExif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "" + oExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
            nExif.setAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD, "" + oExif.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD));
            nExif.setAttribute(ExifInterface.TAG_GPS_TIMESTAMP, "" + oExif.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP));
            nExif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, "" + oExif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH));
            nExif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, "" + oExif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH));
            nExif.setAttribute(ExifInterface.TAG_ISO, "" + oExif.getAttribute(ExifInterface.TAG_ISO));
            nExif.setAttribute(ExifInterface.TAG_MAKE, "" + oExif.getAttribute(ExifInterface.TAG_MAKE));
            nExif.setAttribute(ExifInterface.TAG_MODEL, "" + oExif.getAttribute(ExifInterface.TAG_MODEL));
            nExif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + oExif.getAttribute(ExifInterface.TAG_ORIENTATION));
            nExif.setAttribute(ExifInterface.TAG_WHITE_BALANCE, "" + oExif.getAttribute(ExifInterface.TAG_WHITE_BALANCE));

            // The tags set above stay in memory until saveAttributes rewrites new_picture on disk.
            nExif.saveAttributes();

        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

        return true;

    }

    /**
     *
     * Converts File to byteArray
     *
     * @param file File
     * @return the array of bytes for the file
     */
    public static byte[] fileToByteArray(File file) {

        // Sized from file.length() before opening and read until full; null is returned when the
        // file cannot be opened or fully read.
        byte[] fileBytes = new byte[(int)file.length()];

        InputStream ios = null;
        try {
            ios = new FileInputStream(file);
            int offset = 0;
            // read may return fewer bytes than asked, so the loop advances offset until the array,
            // sized from file.length(), is full.
            while (offset < fileBytes.length) {
                int read = ios.read(fileBytes, offset, fileBytes.length - offset);
                if (read == -1) {
                    // A file that shrank after its length was taken ends here, and the catch below
                    // turns this into a null result.
                    throw new IOException("EOF reached while trying to read the whole file");
                }
                offset += read;
            }
        } catch (Exception e) {
            fileBytes = null;
        } finally {
            // The stream is closed on every path; a close failure is ignored and does not change
            // the result.
            try {
                if (ios != null)
                    ios.close();
            } catch (IOException e) {

            }
        }

        return fileBytes;

    }

    /**
     *
     * Creates a "donut" shape Bitmap of an image, creating a hole inside the picture
     * This bitmap is going to be used as an overlay to render the image
     *
     * @param image View
     * @return Bitmap
     */
    public static Bitmap getBitmapWithAHole(ImageView image){

        // The source pixels come from the view's drawing cache, so the overlay has the view's
        // current size.
        image.buildDrawingCache();
        Bitmap bitmap = image.getDrawingCache();

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);


        // For a 630-pixel-wide cache the radius is 630 / 6.3 = 100.
        int radius = (int)(bitmap.getWidth() / 6.3);

        // bitmap.getWidth() / 8 is integer division done before the multiply: a 630 by 480 cache
        // gives 78 * 6.5 = 507 for x and 60 * 6 = 360 for y.
        canvas.drawCircle((int)(bitmap.getWidth() / 8 * 6.5),
                bitmap.getHeight() / 8 * 6, radius, paint);

        // SRC_OUT keeps source pixels only where the destination is empty, so the picture drawn
        // next is copied everywhere except inside the white disc, which becomes transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        // A 15-pixel white stroke on the same circle outlines the edge of the hole.
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setColor(Color.WHITE);
        paint2.setStrokeWidth(15.0f);

        canvas.drawCircle((int)(bitmap.getWidth() / 8 * 6.5),
                bitmap.getHeight() / 8 * 6, radius, paint2);

        return output;

    }

    /**
     *
     * Creates a "big donut" shape Bitmap of an image, creating a big hole inside the picture
     * This bitmap is going to be used as an overlay to render the image
     *
     * @param image View
     * @return Bitmap
     */
    public static Bitmap getBitmapWithABigHole(ImageView image){

        // Passing true asks for the auto-scaled drawing cache, unlike the plain call in
        // getBitmapWithAHole.
        image.buildDrawingCache(true);
        Bitmap bitmap = image.getDrawingCache(true);

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);
        // Starts the output fully transparent.
        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(Color.WHITE);

        // With the radius at half the height, the hole's diameter equals the picture height.
        int radius = bitmap.getHeight() / 2;

        // Integer division comes first again: a 600 by 480 cache gives 200 * 2.2 = 440 for x and
        // 60 * 5.9 = 354 for y.
        canvas.drawCircle((int)(bitmap.getWidth() / 3 * 2.2),
                (int)(bitmap.getHeight() / 8 * 5.9),
                radius, paint);
        // The same SRC_OUT cut as in getBitmapWithAHole, followed by a thinner 5-pixel white ring.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setColor(Color.WHITE);
        paint2.setStrokeWidth(5f);

        canvas.drawCircle((int)(bitmap.getWidth() / 3 * 2.2),
                (int)(bitmap.getHeight() / 8 * 5.9),
                radius, paint2);

        return output;

    }

    /**
     * Resizes picture to target location
     * @param absolutePath Original picture path
     * @param destinationAbsolutePath Target location path
     * @param fileName File name
     * @param cutMaxWidth Max width
     * @param cutMaxHeight Max height
     * @return File absolute path
     */
    public static String scaleAndSaveImage(String absolutePath,
						 String destinationAbsolutePath,
						 String fileName,
						 int cutMaxWidth,
						 int cutMaxHeight) {

		Bitmap b = getScaledBitmapFromStringPath(absolutePath, cutMaxWidth, cutMaxHeight);

		// saveImage returns false for a null bitmap, but its result is not checked here.
		saveImage(b, destinationAbsolutePath, fileName);

		if(b != null) {
			
			// Recycled only after saveImage has compressed and written it.
			b.recycle();
			
		}
		
		// The joined path is returned even when decoding or saving failed.
		return destinationAbsolutePath+"/"+fileName;

	}

	/**
	 * Computes the decode sample size, either halving while both sides stay above the target
	 * or using the smaller rounded side ratio
	 */
	public static int computeInSampleSize(BitmapFactory.Options options, int dstWidth, int dstHeight, boolean powerOf2) {
		int inSampleSize = 1;
		int srcHeight = options.outHeight;
		int srcWidth = options.outWidth;

		// Power-of-two mode halves both sides while each half still reaches the target.
		if (powerOf2) {
			int tmpWidth = srcWidth;
			int tmpHeight = srcHeight;

			// Example: 4000x3000 to 640x480 halves to 2000x1500 and then to 1000x750, stopping
			// before 500x375, so the result is 4.
			while (tmpWidth / 2 >= dstWidth && tmpHeight / 2 >= dstHeight) {
				tmpWidth /= 2;
				tmpHeight /= 2;
				inSampleSize *= 2;
			}
		} else {
			// Otherwise each side's ratio is rounded: 4000x3000 to 640x480 gives 6.25 on both
			// sides, which rounds to 6. The smaller ratio wins, and a source smaller than the
			// target rounds to 0, which BitmapFactory treats like 1.
			int heightRatio = Math.round((float) srcHeight / (float) dstHeight);
			int widthRatio = Math.round((float) srcWidth / (float) dstWidth);

			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		return inSampleSize;
	}

    /**
     * Returns a Bitmap object from an absolute filepath
     * @param absolutePath Filepath
     * @return Bitmap
     */
    public static Bitmap getBitmapFromStringPath(String absolutePath)
    {

        try
        {

            File f = new File(absolutePath);

            // A missing file gives null; decodeFile also returns null for a file it cannot decode.
            if(f.exists())
            {

                return BitmapFactory.decodeFile(f.getAbsolutePath());

            }

        }catch(OutOfMemoryError e1){

            // Running out of memory while decoding is logged and turns into null.
            e1.printStackTrace();

        }

        return null;
    }

	public static int getPixels(Context mContext, int dipValue) {

		Resources r = mContext.getResources();

		// Converts dp using the display density and truncates: 10 dp at density 1.5 gives 15.
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dipValue, r.getDisplayMetrics());

		Utilities.log("PX " + px);

		return px;
	}

	public static Bitmap getScaledBitmapFromStringPath(String absolutePath, int maxWidth, int maxHeight)
	{
		try
		{
			File f = new File(absolutePath);

			if(f.exists())
			{

				BitmapFactory.Options bitmapSizeOptions = new BitmapFactory.Options() ;
				// The first pass reads only the header to fill outWidth and outHeight, allocating
				// no pixels.
				bitmapSizeOptions.inJustDecodeBounds = true;

				try
				{
					// Each pass opens its own stream because decoding consumes the stream it
					// reads.
					FileInputStream boundsStream = new FileInputStream(absolutePath);
					try {
						BitmapFactory.decodeStream(boundsStream, null, bitmapSizeOptions);
					} finally {
						closeQuietly(boundsStream);
					}

					BitmapFactory.Options bitmapDecodeOptions = new BitmapFactory.Options();
					bitmapDecodeOptions.inTempStorage = new byte[16 * 1024];
					// Uses the rounded-ratio mode, not the power-of-two mode.
					bitmapDecodeOptions.inSampleSize = computeInSampleSize(bitmapSizeOptions, maxWidth, maxHeight,false);
					bitmapDecodeOptions.inPurgeable = true;
					// RGB_565 takes two bytes per pixel and drops alpha; FaceDetector in
					// bitmapHaveFaces needs this format.
					bitmapDecodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;

					Bitmap scaledBitmap;
					FileInputStream decodeStream = new FileInputStream(absolutePath);
					try {
						scaledBitmap = BitmapFactory.decodeStream(decodeStream, null, bitmapDecodeOptions);
					} finally {
						closeQuietly(decodeStream);
					}

					// These are the sampled dimensions, not the file's original ones.
					float srcWidth = bitmapDecodeOptions.outWidth;
					float srcHeight = bitmapDecodeOptions.outHeight;

					Utilities.log("BitmapDecode absolutePath " + absolutePath + " srcWidth " + srcWidth + " srcHeight " + srcHeight);

					// Only when both sides are under the maximum is the sampled bitmap returned
					// without resizing.
					if (srcWidth < maxWidth && srcHeight < maxHeight)
						return scaledBitmap;

					float dstWidth = maxWidth;
					float dstHeight = maxHeight;

					Utilities.log("BitmapDecode dstWidth " + dstWidth + " dstHeight " + dstHeight);

					float srcAspectRatio = srcWidth / srcHeight;
					float dstAspectRatio = dstWidth / dstHeight;

					Utilities.log("BitmapDecode srcAspectRatio " + srcAspectRatio + " dstAspectRatio " + dstAspectRatio);

					// The smaller aspect ratio decides which side is pinned to the maximum. The
					// result matches the target on that side and may exceed it on the other:
					// 1000x2000 with a 640x480 maximum gives 640x1280. Equal ratios skip resizing.
					if (srcAspectRatio < dstAspectRatio) {
						scaledBitmap = getScaledBitmap(scaledBitmap, (int) dstWidth, (int) ((dstWidth / srcWidth) * srcHeight));
					} else if (srcAspectRatio > dstAspectRatio) {
						scaledBitmap = getScaledBitmap(scaledBitmap, (int) ((dstHeight / srcHeight) * srcWidth), (int) dstHeight);
					}

					return scaledBitmap;

				}catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}
			}

		}
		catch(OutOfMemoryError e1)
		{
		}

		// Missing files, unreadable files and out-of-memory errors all end here with null.
		return null;
	}

	public static Bitmap getScaledBitmap(Bitmap mOriginalBitmap, int maxWidth, int maxHeight)
	{
		Bitmap mResult = mOriginalBitmap;

		try
		{
			float scaleWidth = (float)maxWidth/(float)mOriginalBitmap.getWidth();
			float scaleHeight = (float)maxHeight/(float)mOriginalBitmap.getHeight();

			// The smaller factor keeps both sides within the requested size: 800x600 into 400x400
			// gives factors 0.5 and 0.667, so the result is 400x300.
			float maxResizeFactor = Math.min(scaleWidth, scaleHeight);

			int width = Math.round(mOriginalBitmap.getWidth() * maxResizeFactor);
			int height = Math.round(mOriginalBitmap.getHeight() * maxResizeFactor);

			Utilities.log("getScaledBitmapFromStringPath" +
							" scaleWidth " + scaleWidth +
							" scaleHeight " + scaleHeight +
							" mOriginalBitmap.getWidth() " + mOriginalBitmap.getWidth() +
							" mOriginalBitmap.getHeight() " + mOriginalBitmap.getHeight() +
							" maxResizeFactor " + maxResizeFactor +
							" width " + width +
							" height " + height

			);

			// Scaling is unfiltered. On success the original is recycled, so callers must use only
			// the returned bitmap; on any exception the original comes back unchanged.
			mResult = Bitmap.createScaledBitmap(mOriginalBitmap, width, height, false);
			mOriginalBitmap.recycle();
		}catch (Exception e){}

		return mResult;
	}

	private static void closeQuietly(InputStream stream) {
		try {
			stream.close();
		} catch (IOException e) {
		}
	}

    /**
     * Save a Bitmap to the storage
     * @param source Bitmap
     * @param path File folder path
     * @param fileName File name
     * @return Whether has been saved successfully
     */
    public static Boolean saveImage(Bitmap source, String path, String fileName)
    {

        File mDestinationFolder = new File(path);

        if(!mDestinationFolder.exists())
        {
            // mkdir creates only the last folder, not any missing parents.
            mDestinationFolder.mkdir();
        }

        // A .nomedia file tells the Android media scanner to skip the images in this folder.
        File noMedia = new File(mDestinationFolder, ".nomedia");

        if(!noMedia.exists() && mDestinationFolder.canWrite())
        {
            try {
                noMedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A missing file name, or a null or recycled bitmap, gives false.
        if (mDestinationFolder == null || mDestinationFolder.length() == 0 || fileName == null || fileName.length() <= 0 || source == null || source.isRecycled())
        {
            return false;
        }

        File file = new File(mDestinationFolder, fileName);

        // An existing file is kept as it is and still reported as saved.
        if (!file.exists())
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // JPEG at quality 70, compressed fully into memory before the file is opened.
            source.compress(Bitmap.CompressFormat.JPEG, 70, bytes);

            try
            {
                file.createNewFile();
                FileOutputStream fo = new FileOutputStream(file);
                try {
                    fo.write(bytes.toByteArray());
                } finally {
                    fo.close();
                }

            } catch (IOException ex)
            {
                return false;
            }

        }

        return true;

    }

    /**
     * Check if exists a face in a picture
     * @param path File path
     * @return Faces finded
     */
    public static Boolean bitmapHaveFaces(String path){

        try {
            // Decoding through the sampled RGB_565 path keeps memory low.
            Bitmap mBitmap = getScaledBitmapFromStringPath(path, 640, 480);

            if (mBitmap != null && !mBitmap.isRecycled()) {

                // FaceDetector requires an even width, so one column is cropped off when needed; a
                // 641-wide image becomes 640 wide.
                if (mBitmap.getWidth() % 2 != 0) {
                    Bitmap evenBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth() - 1, mBitmap.getHeight());
                    mBitmap.recycle();
                    mBitmap = evenBitmap;
                }

                // Looks for at most one face, so the answer is only whether any face was found.
                FaceDetector.Face[] myFace = new FaceDetector.Face[1];
                FaceDetector myFaceDetect = new FaceDetector(mBitmap.getWidth(), mBitmap.getHeight(), 1);

                int numberOfFaceDetected = myFaceDetect.findFaces(mBitmap, myFace);
                mBitmap.recycle();

                return numberOfFaceDetected > 0;

            }
        }catch(OutOfMemoryError e1){
            // Out-of-memory is logged; it and a null decode both give false.
            e1.printStackTrace();
        }

        return false;

    }

}
