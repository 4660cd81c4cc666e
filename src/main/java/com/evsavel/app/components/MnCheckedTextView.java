/*
 * A CheckedTextView whose two-argument setTypeface replaces the platform font with the app's fonts
 * from ResourcesSingleton, chosen by style.
 */
package com.evsavel.app.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.evsavel.app.core.ResourcesSingleton;

public class MnCheckedTextView extends CheckedTextView {

    public MnCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MnCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MnCheckedTextView(Context context) {
        super(context);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {

        boolean isInEditMod = isInEditMode();
        try{
            if (!isInEditMod) {

                // Only an exact BOLD or ITALIC picks those fonts; any other style, BOLD_ITALIC
                // included, gets the normal font, and tf is ignored. In the layout editor nothing
                // is set; if a lookup throws, the platform call with the original arguments runs.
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
}
