/*
 * An EditText that reports a back-key release to a registered listener before the input method
 * handles it, and maps typeface styles to the app's fonts.
 */
package com.evsavel.app.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.evsavel.app.core.ResourcesSingleton;
import com.evsavel.app.utilities.Utilities;

public class MnEditText extends EditText {

    private EditTextImeBackListener mOnImeBack;

    public MnEditText(Context context) {
        super(context);
    }

    public MnEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MnEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        Utilities.log("KeyPress PreIme "+keyCode);
        // The listener fires only on ACTION_UP of BACK, outside the layout editor and with a
        // listener set, and receives the current text; every event, down or up, is then handed to
        // dispatchKeyEvent and its result returned.
        if (!isInEditMode() && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mOnImeBack != null) mOnImeBack.onImeBack(MnEditText.this, getText().toString());
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setTypeface(Typeface tf, int style){

        boolean isInEditMod = isInEditMode();
        try{
            if (!isInEditMod) {

                // BOLD or ITALIC picks the matching app font and any other style the normal one;
                // tf is only used if the lookup throws, and in the editor nothing is set.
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

    public void setOnEditTextImeBackListener(EditTextImeBackListener listener) {
        mOnImeBack = listener;
    }

    public interface EditTextImeBackListener {
        public abstract void onImeBack(MnEditText ctrl, String text);
    }

}
