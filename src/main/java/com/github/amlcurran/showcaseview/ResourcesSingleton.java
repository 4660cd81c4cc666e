package com.github.amlcurran.showcaseview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;

/**
 * Carga las fuentes de la aplicacion y las guarda en memoria.
 */

public class ResourcesSingleton {
	// FUENTES PARA LA APLICACION
    public static final String FONT_MEDIUM = "fonts/Gotham-Medium.otf";
    /**
     * Paths are relative to the assets root, as createFromAsset expects.
     */
    public static final String FONT_REGULAR_NEW = "fonts/Gotham-Book.otf";
    public static final String FONT_BOLD_NEW = "fonts/Gotham-Bold.otf";
    
	public static final String FONT_LIGHT = "fonts/light.ttf";
	public static final String FONT_ITALIC = "fonts/italic.ttf";
	public static final String FONT_REGULAR = "fonts/regular.ttf";
	public static final String FONT_BOLD = "fonts/bold.ttf";
	public static final String FONT_THIN = "fonts/thin.ttf";

	/**
	 * Created eagerly. The typeface fields are static, so all callers share them, and each is
	 * loaded once from the assets of whichever context asks first.
	 */
	private static ResourcesSingleton instance = new ResourcesSingleton();
	private static Typeface light, italic, normal, bold,thin,medium, custom;
	private static String customFont;

	public static SpannableString getCustomFonText(Context mContext,
			String mText, String font) {
		// The span covers the whole text and is exclusive at both ends, so text inserted at either
		// edge does not get the font.
		SpannableString mSpannableString = new SpannableString(mText);
		mSpannableString.setSpan(new CustomTypefaceSpan(mContext, font, false),
				0, mSpannableString.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return mSpannableString;
	}
	/**
	 * Takes a file name inside assets/fonts; the "fonts/" prefix is added here.
	 */
	public static Typeface getCustomTypeface(Context mContext,String font){
		
		if (custom == null || !font.equals(customFont)) {
			custom = Typeface.createFromAsset(mContext.getResources()
					.getAssets(), "fonts/" + font);
			customFont = font;
		}
			
			
		return custom;
	
	}

	/**
	 * Devuelve el resource id de los String por su referencia en texto
	 * (utilizando la propiedad name)
	 * 
	 * @param mContext
	 *            contexto desde el que se llama
	 * @param mId
	 *            id de referencia del XML de strings
	 * @return id del string o -1 si no lo ha encontrado
	 */
	public static int getStringResId(Context mContext, String mId) {
		// getIdentifier returns 0 for an unknown name, so -1 only comes back when the lookup
		// throws.
		int mRes = -1;

		try {
			mRes = mContext.getResources().getIdentifier(mId, "string",
					mContext.getPackageName());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return mRes;
	}

	public static Typeface getTypefaceLight(Context mContext) {
		
		if (light == null) {
			light = Typeface
					.createFromAsset(
							mContext.getResources().getAssets(),
							FONT_LIGHT);
		}
		return light;
	}
	
	public Typeface getTypefaceMedium(Context mContext) {
		if (medium == null) {
			medium = Typeface
					.createFromAsset(
							mContext.getResources().getAssets(),
							FONT_MEDIUM);
		}
		return medium;
	}
	
	public static Typeface getTypefaceThin(Context mContext) {
		if (thin == null) {
			thin = Typeface
					.createFromAsset(
							mContext.getResources().getAssets(),
							FONT_THIN);
		}
		return thin;
	}

	public static ResourcesSingleton getInstance() {
		return instance;
	}

	private ResourcesSingleton() {

	}

	public Typeface getTypefaceBold(Context mContext) {
		if (bold == null) {
			bold = Typeface
					.createFromAsset(
							mContext.getResources().getAssets(),
							FONT_BOLD_NEW);
		}
		return bold;
	}

	public Typeface getTypefaceItalic(Context mContext) {
		if (italic == null) {
			italic = Typeface
					.createFromAsset(
							mContext.getResources().getAssets(),
							FONT_ITALIC);
		}
		return italic;
	}

	/**
	 * CustomTypefaceSpan uses this for every path it is given.
	 */
	public Typeface getTypefaceNormal(Context mContext) {
		if (normal == null) {
			normal = Typeface
					.createFromAsset(
							mContext.getResources().getAssets(),
							FONT_REGULAR_NEW);
		}
		return normal;
	}

}
