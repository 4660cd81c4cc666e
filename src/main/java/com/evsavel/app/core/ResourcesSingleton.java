/*
 * Supplies typefaces loaded from the app's fonts asset folder and caches each one in a static
 * field, so later calls reuse the loaded face instead of reading the asset again. Some getters are
 * static and others are reached through the eagerly created singleton, but all of them share the
 * same static caches. Two helpers sit alongside: one wraps text in a span for a named font, and
 * one looks up a string resource id by name.
 */
package com.evsavel.app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;

import com.github.amlcurran.showcaseview.CustomTypefaceSpan;

public class ResourcesSingleton {

	private static Typeface normal;
	private static Typeface bold;
    private static Typeface medium;
	private static Typeface italic;
	private static Typeface light;
	private static Typeface thin;
    private static Typeface custom;

    /**
     * Built eagerly when the class loads. The private constructor at the end means this is the
     * only instance.
     */
    private static ResourcesSingleton instance = new ResourcesSingleton();

    public static SpannableString getCustomFonText(Context mContext, String text, String font){
        SpannableString s = new SpannableString(text);
        // The span runs from 0 to the text's length, covering the whole string.
        // SPAN_EXCLUSIVE_EXCLUSIVE means text later inserted at either edge does not take the
        // font.
        s.setSpan(new CustomTypefaceSpan(mContext ,font, false), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public static Typeface getCustomTypeface(Context mContext, String font){
        if(custom == null){
            custom = Typeface.createFromAsset(mContext.getResources().getAssets(), "fonts/" + font);
        }
        return custom;
    }

	public static ResourcesSingleton getInstance() {
		return instance;
	}

    public static int getStringResId(Context mContext, String resName){
        // -1 is returned only if the lookup throws. getIdentifier returns 0 when no string of that
        // name exists, so both 0 and -1 mean no resource was found.
        int resId= -1;
        try {
            resId = mContext.getResources().getIdentifier(resName, "string", mContext.getPackageName());
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return resId;
    }

    public static Typeface getTypefaceLight(Context mContext){
        if(light == null){
            light = Typeface.createFromAsset(mContext.getResources().getAssets(), "fonts/thin.ttf");
        }
        return light;
    }

    public static Typeface getTypefaceThin(Context mContext){
        if(thin == null){
            thin = Typeface.createFromAsset(mContext.getResources().getAssets(), "fonts/thin.ttf");
        }
        return thin;
    }

    public Typeface getTypefaceNormal(Context mContext){
        if(normal == null){
            normal = Typeface.createFromAsset(mContext.getResources().getAssets(), "fonts/Gotham-Book.otf");
        }
        return normal;
    }

    public Typeface getTypefaceMedium(Context mContext){
        if(medium == null){
            // This is the only face whose load failure is caught. If loading fails, medium stays
            // null, null is returned, and the next call tries to load it again.
            try {
                medium = Typeface.createFromAsset(mContext.getResources().getAssets(), "fonts/Gotham-Medium.otf");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return medium;
    }

	public Typeface getTypefaceBold(Context mContext){
		if(bold == null){
			bold = Typeface.createFromAsset(mContext.getResources().getAssets(), "fonts/Gotham-Bold.otf");
		}
		return bold;
	}

	public Typeface getTypefaceItalic(Context mContext){
		if(italic == null){
			italic = Typeface.createFromAsset(mContext.getResources().getAssets(), "fonts/italic.ttf");
		}
		return italic;
	}
	
	private ResourcesSingleton(){
	}

}
