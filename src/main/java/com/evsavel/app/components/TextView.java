/*
 * A TextView that replaces platform fonts with the app's fonts from ResourcesSingleton. Styled
 * setTypeface calls map to bold, italic or normal fonts, and a boolean layout attribute can switch
 * the view to the medium font when it is inflated.
 */
package com.evsavel.app.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.evsavel.app.R;
import com.evsavel.app.core.ResourcesSingleton;

/**
 * Code in this package that names TextView, such as EvsavelSpinner, gets this class rather than the
 * platform one.
 */
public class TextView extends android.widget.TextView {

    public TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after the super constructor, so a medium font chosen from attributes replaces
        // whatever typeface the superclass applied.
        loadStateFromAttrs(attrs);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadStateFromAttrs(attrs);
    }

    public TextView(Context context) {
        super(context);
        loadStateFromAttrs(null);
    }

    private void loadStateFromAttrs (final AttributeSet attributeSet) {

        if(attributeSet==null) return;

        TypedArray typedArray = null;
        try {
            typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.TextView);

            // Index 0 is the first attribute of R.styleable.TextView; it defaults to false, so
            // views without it keep their font.
            final Boolean medium  = typedArray.getBoolean(0, false);

            boolean isInEditMod = isInEditMode();

            if (!isInEditMod && medium) {
                setTypeface(ResourcesSingleton.getInstance().getTypefaceMedium(this.getContext()));
            }

        } finally {
            // The TypedArray is recycled even if reading it throws.
            if(typedArray!=null) typedArray.recycle();
        }

    }

    @Override
    public void setTypeface(Typeface tf, int style){

        boolean isInEditMod = isInEditMode();
        try{
            if (!isInEditMod) {

                if(style == Typeface.BOLD){
                    super.setTypeface(ResourcesSingleton.getInstance().getTypefaceBold(this.getContext()));
                }else if(style == Typeface.ITALIC){
                    super.setTypeface(ResourcesSingleton.getInstance().getTypefaceItalic(this.getContext()));
                }else{
                    super.setTypeface(ResourcesSingleton.getInstance().getTypefaceNormal(this.getContext()));
                }
            }
        }catch (Exception e){
            super.setTypeface(tf, style);
        }

    }

    public void setMedium(){
        // Uses the one-argument setTypeface, which this class does not override, so the style
        // mapping and the edit-mode check are bypassed.
        setTypeface(ResourcesSingleton.getInstance().getTypefaceMedium(this.getContext()));
    }

}
