package com.github.amlcurran.showcaseview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Clase que permite aplicar nuestra fuente personalizada a un String en runtime
 */
 
public class CustomTypefaceSpan extends MetricAffectingSpan {
	private Typeface	mTypeface;
	
	// LruCache es un Chace para objects con capacidad limitada, no solamente para cargar el Bitmap,
	// este caso solo optimiza su uso para cargar los recursos de las fuentes y ahorrar memoria
	private static LruCache<String, Typeface>	sTypefaceCache	= new LruCache<String, Typeface>(12);
	
	/**
	 * @param c
	 * @param typefacePath	ruta a la fuente
	 */
	public CustomTypefaceSpan(Context c, String typefacePath, boolean oblique) {
		// The path only keys the cache; on a miss the regular font is stored under it. The cache
		// is static, so all spans share its 12 entries.
		this.mTypeface = sTypefaceCache.get(typefacePath);
		
		// Si no esta en la cache, cargamos la fuente por defecto
		if (mTypeface == null) {
			mTypeface = ResourcesSingleton.getInstance().getTypefaceNormal(c);
			
			sTypefaceCache.put(typefacePath, mTypeface);
		}
	}
	
	/**
	 * The same typeface goes into both paint states, so measured width matches the drawn text.
	 */
	@Override
	public void updateDrawState(TextPaint tp) {
		tp.setTypeface(this.mTypeface);
	}
	
	@Override
	public void updateMeasureState(TextPaint p) {
		p.setTypeface(this.mTypeface);
	}
}
