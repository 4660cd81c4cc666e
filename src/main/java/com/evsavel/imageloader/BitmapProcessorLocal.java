/*
 * Image-loader bitmap processor that returns every bitmap unchanged.
 */
package com.evsavel.imageloader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class BitmapProcessorLocal implements BitmapProcessor {

	public Bitmap process(Bitmap bitmap) {
		return bitmap;
	}

}
