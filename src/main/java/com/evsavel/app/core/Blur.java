package com.evsavel.app.core;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap for the backgrounds of the home screens (a box blur run three times, close to a
 * gaussian blur of that radius).
 */
public class Blur {

	/** A blurred copy of the bitmap; null when there is no bitmap. */
	public static Bitmap fastBlur(Context mContext, Bitmap sentBitmap, int radius) {
		if (sentBitmap == null) return null;
		Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		if (radius < 1) return bitmap;
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		int[] tmp = new int[w * h];
		for (int pass = 0; pass < 3; pass++) {
			boxBlur(pix, tmp, w, h, radius, true);
			boxBlur(tmp, pix, w, h, radius, false);
		}
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/** One direction of a box blur: each pixel becomes the mean of the 2r+1 around it. */
	private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
		int lines = horizontal ? h : w;
		int len = horizontal ? w : h;
		for (int line = 0; line < lines; line++) {
			for (int i = 0; i < len; i++) {
				int a = 0, red = 0, g = 0, b = 0, n = 0;
				for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
					int p = horizontal ? in[line * w + k] : in[k * w + line];
					a += p >>> 24;
					red += (p >> 16) & 0xff;
					g += (p >> 8) & 0xff;
					b += p & 0xff;
					n++;
				}
				int v = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
				if (horizontal) out[line * w + i] = v; else out[i * w + line] = v;
			}
		}
	}
}
